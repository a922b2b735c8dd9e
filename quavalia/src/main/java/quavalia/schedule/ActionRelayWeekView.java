/*
 * Forwards each action event, together with the CalendarView it was built with, to
 * CalendarView.weekViewClicked.
 */
package quavalia.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayWeekView implements ActionListener
{
private CalendarView view;
ActionRelayWeekView(CalendarView view){this.view = view;}

@Override
public void actionPerformed(ActionEvent e){CalendarView.weekViewClicked(view, e);}

}
