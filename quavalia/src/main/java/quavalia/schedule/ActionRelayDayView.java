/*
 * Forwards each action event, together with the CalendarView it was built with, to
 * CalendarView.dayViewClicked.
 */
package quavalia.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayDayView implements ActionListener
{
private CalendarView view;
ActionRelayDayView(CalendarView view){this.view = view;}

@Override
public void actionPerformed(ActionEvent e){CalendarView.dayViewClicked(view, e);}

}
