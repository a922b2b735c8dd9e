/*
 * Shows patient reference data as nine tab pages, each a FieldTablePanel built with its own
 * localized title and numeric code, beneath a button row whose single refresh button reloads them
 * all. Refreshing gives every table the same date range, from 1 January 1900 to 1 January 2200,
 * and an empty match string, and shows the controller's wait cursor during the load. The
 * constructor must call initComponents first, because the button and tabbed pane created there are
 * used right afterwards.
 */
package quavalia.patienten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import quavalia.MainApplication;

import galribex.Controller;
import galribex.gui.andere.InterfaceWaitCursor;
import galribex.tmUtils.TmDatum;
import galribex.tmUtils.TmLog;

/**
 * Panel mit Patienteninformationen
 * - Allgemeine Infotabellen
 */
public final class PatientenPanel extends javax.swing.JPanel implements InterfaceWaitCursor {

    /**
     * This field is static, so each newly constructed panel overwrites the one shared localized
     * title.
     */
    public static String title;
    private Controller controller;
    private boolean loaded = false;
    private final FieldTablePanel anredeTable;
    private final FieldTablePanel geburtsortTable;
    private final FieldTablePanel spracheTable;
    private final FieldTablePanel landTable;
    private final FieldTablePanel krankenkasseTable;
    private final FieldTablePanel zusatzfeld1Table;
    private final FieldTablePanel zusatzfeld2Table;
    private final FieldTablePanel zusatzfeld3Table;
    private final FieldTablePanel geschlechtTable;
    private JButton aktualisierenButton;
    private JPanel buttonPanel;
    private JTabbedPane tabbedPane;

    public PatientenPanel(MainApplication mainApplGUI) {
        initComponents();
        controller = mainApplGUI;
        // The controller is assigned before any s(...) lookup, because every label and table title
        // below depends on it.
        title = controller.s("patienten");

        aktualisierenButton.setText(controller.s("aktualisieren"));

        new PanelLoader(this);

        /*
         * Tabellen
         */
        anredeTable = new FieldTablePanel(mainApplGUI, controller.s("anrede"), 5, 1120, 0);
        geburtsortTable = new FieldTablePanel(mainApplGUI, controller.s("geburtsort"), 10, 1120, 0);
        spracheTable = new FieldTablePanel(mainApplGUI, controller.s("sprache"), 12, 1120, 0);
        landTable = new FieldTablePanel(mainApplGUI, controller.s("land"), 13, 1120, 0);
        krankenkasseTable = new FieldTablePanel(mainApplGUI, controller.s("krankenkasse"), 14, 1120, 0);
        zusatzfeld1Table = new FieldTablePanel(mainApplGUI, controller.s("zusatzfeld_1"), 17, 1120, 0);
        zusatzfeld2Table = new FieldTablePanel(mainApplGUI, controller.s("zusatzfeld_2"), 18, 1120, 0);
        zusatzfeld3Table = new FieldTablePanel(mainApplGUI, controller.s("zusatzfeld_3"), 19, 1120, 0);
        geschlechtTable = new FieldTablePanel(mainApplGUI, controller.s("geschlecht"), 20, 1120, 0);

        // Each tab uses its table's own title as its label, and the order of these calls is the
        // tab order on screen.
        tabbedPane.add(anredeTable.getTitle(), anredeTable);
        tabbedPane.add(geburtsortTable.getTitle(), geburtsortTable);
        tabbedPane.add(spracheTable.getTitle(), spracheTable);
        tabbedPane.add(landTable.getTitle(), landTable);
        tabbedPane.add(krankenkasseTable.getTitle(), krankenkasseTable);
        tabbedPane.add(zusatzfeld1Table.getTitle(), zusatzfeld1Table);
        tabbedPane.add(zusatzfeld2Table.getTitle(), zusatzfeld2Table);
        tabbedPane.add(zusatzfeld3Table.getTitle(), zusatzfeld3Table);
        tabbedPane.add(geschlechtTable.getTitle(), geschlechtTable);

        loaded = true;
    }

    /**
     * Creates the button panel, the button and the tabbed pane and lays them out. The constructor
     * then replaces the button's fixed German text with the localized one.
     */
    private void initComponents() {
        buttonPanel = new JPanel();
        aktualisierenButton = new JButton();
        tabbedPane = new JTabbedPane();

        aktualisierenButton.setText("Aktualisieren");
        aktualisierenButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                aktualisierenButtonActionPerformed(evt);
            }
        });

        // A trailing gap of at least 822 pixels that can grow without limit keeps the button
        // pinned to the left edge.
        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap().addComponent(aktualisierenButton)
                        .addContainerGap(822, Short.MAX_VALUE)));
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap().addComponent(aktualisierenButton)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(tabbedPane));
        // The button panel keeps its preferred height, while the tabbed pane prefers 342 pixels
        // and grows to fill the remaining vertical space.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)));
    }

    private void aktualisierenButtonActionPerformed(ActionEvent evt) {
        refresh();
    }

    /**
     * Loads every table with the fixed date bounds. If parsing gives null for either bound, or the
     * start lies after the end, only an error message is shown and no table is loaded.
     */
    public final void refresh() {
        Date von = TmDatum.getDateFrom_String("1", "01", "1900");
        Date bis = TmDatum.getDateFrom_String("1", "01", "2200");
        String match = "";

        if (von != null && bis != null) {

            if (von.after(bis)) {
                controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
                return;
            }

            // The wait cursor is set only after validation, so the early exits never leave it
            // showing.
            setCursorWait();

            // The tables load one after another, and an exception skips every load after the
            // failing one in that pass.
            try {
                anredeTable.loadData(von, bis, match);
                geburtsortTable.loadData(von, bis, match);
                spracheTable.loadData(von, bis, match);
                landTable.loadData(von, bis, match);
                krankenkasseTable.loadData(von, bis, match);
                zusatzfeld1Table.loadData(von, bis, match);
                zusatzfeld2Table.loadData(von, bis, match);
                zusatzfeld3Table.loadData(von, bis, match);
                geschlechtTable.loadData(von, bis, match);
            } catch (Exception e) {
                setCursorDefault();
                controller.showUnerwartetenFehler();
                TmLog.log(e.toString());
            }

            setCursorDefault();

        } else
            controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
    }

    /**
     * Both cursor methods meet InterfaceWaitCursor by passing the call on to the controller.
     */
    public final void setCursorWait() {
        controller.setCursorWait();
    }

    public final void setCursorDefault() {
        controller.setCursorDefault();
    }

}
