/*
 * Forwards each action event, together with the CalendarView it was built with, to
 * CalendarView.previousClicked.
 */
package quavalia.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayPrevious implements ActionListener
{
private CalendarView view;
ActionRelayPrevious(CalendarView view){this.view = view;}

@Override
public void actionPerformed(ActionEvent e){CalendarView.previousClicked(view, e);}

}
