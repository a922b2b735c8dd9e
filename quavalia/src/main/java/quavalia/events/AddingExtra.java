package quavalia.events;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JTable;

/** "Zusatzleistung": adds services chosen from the whole catalog as positions. */
final class AddingExtra extends PositionAktion {

    AddingExtra(InvoiceEditPanel panel, JTable table, JLabel countLabel) {
        super(panel, table, countLabel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        waehleLeistungen(null);
    }
}
