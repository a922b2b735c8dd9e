/*
 * Builds the main window at construction: title and menus are translated through s, the
 * Einstellungen menu opens settings tables in a dialog, a language menu comes from MenuLang, and
 * four tabs hold PatientenPanel, the invoice list, CalendarView and CraneControl. The frame is
 * packed at 1200 by 800, centred and shown before the constructor returns. As a Controller it
 * gives that frame as its GUI and passes the DB setting calls on to the inherited settings
 * methods.
 */
package quavalia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import quavalia.app.events.CraneControl;
import quavalia.app.settings.lists.invoice.InvoiceSettingsPanel;
import quavalia.krankenkasse.KrankenkasseDetailPanel;
import quavalia.patienten.PatientenPanel;
import quavalia.schedule.CalendarView;
import quavalia.settings.panel.DesignationDetailPanel;

import galribex.Controller;
import galribex.einstellungen.miListe.DialogEinstellungenDict;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.PE_TAB;
import galribex.gui.menues.MenuLang;

/**
 * The main window of the program and its controller: the menu bar (Datei, Einstellungen and the
 * languages) and one tab per screen.
 */
public class MainApplication extends Controller {

    /**
     * The one window of this controller; getGui returns it.
     */
    private final JFrame frame = new JFrame();
    final JTabbedPane tabs = new JTabbedPane();
    final JMenu menuEinstellungen = new JMenu();

    @SuppressWarnings("unchecked")
    public MainApplication(String progKey, String version) {
        frame.setTitle(s(progKey) + " " + version);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        JMenuBar menuBar = new JMenuBar();
        JMenu menuDatei = new JMenu(s("datei"));
        JMenuItem beenden = new JMenuItem(s("programm_beenden"));
        // Ends the whole JVM at once, as the close button does through EXIT_ON_CLOSE.
        beenden.addActionListener(e -> System.exit(0));
        menuDatei.add(beenden);
        menuBar.add(menuDatei);
        menuEinstellungen.setText(s("einstellungen"));
        JMenuItem krankenkassen = new JMenuItem(s("krankenkassen"));
        krankenkassen.addActionListener(e -> zeigeListe(new KrankenkasseDetailPanel(this)));
        menuEinstellungen.add(krankenkassen);
        JMenuItem bezeichnungen = new JMenuItem(s("bezeichnungen"));
        bezeichnungen.addActionListener(e -> zeigeListe(new DesignationDetailPanel(this)));
        menuEinstellungen.add(bezeichnungen);
        menuBar.add(menuEinstellungen);
        menuBar.add(MenuLang.getMenu(this, QuavaLia.LANGUAGES));
        frame.setJMenuBar(menuBar);

        PatientenPanel patienten = new PatientenPanel(this);
        tabs.addTab(PatientenPanel.title, patienten);
        // The invoice list reads its stored layout, so it is built when its tab is first shown:
        // QuavaLia registers the layouts after this constructor.
        JPanel rechnungen = new JPanel(new BorderLayout());
        rechnungen.addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                if (rechnungen.isShowing()) {
                    // The listener removes itself first, so the list is built only once while
                    // hierarchy events go on firing.
                    rechnungen.removeHierarchyListener(this);
                    // MainApplication.this is needed because inside the anonymous listener this
                    // names the listener.
                    rechnungen.add(new PE_TAB(MainApplication.this, new InvoiceSettingsPanel(MainApplication.this), null));
                    // revalidate lays the panel out again, since the child is added after the
                    // panel is already showing.
                    rechnungen.revalidate();
                }
            }
        });
        tabs.addTab(s("rechnungen"), rechnungen);
        tabs.addTab(s("kalender"), new CalendarView(this));
        tabs.addTab(s("kran"), new CraneControl(this));
        frame.getContentPane().add(tabs);
        // The preferred size overrides what the tabs ask for, so pack gives a 1200 by 800 frame.
        frame.setPreferredSize(new Dimension(1200, 800));
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /** Opens the list of a settings table in its dialog. */
    private void zeigeListe(InterfacePanelEinstellungen_Detail detail) {
        // Each menu click builds a fresh detail panel and dialog, so nothing is shared between
        // openings.
        new DialogEinstellungenDict(this, new PE_TAB(this, detail, null), null).setVisible(true);
    }

    @Override
    public JFrame getGui() {
        return frame;
    }

    public String getDBEinstellung(String key) {
        return getEinstellung(key);
    }

    public void setDBEinstellung(String key, String value) {
        setEinstellung(key, value);
    }
}
