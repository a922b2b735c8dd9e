/*
 * A Swing panel that moves a crane's bridge, trolley and hoist one unit per press, clamped to
 * MIN..MAX, and can drop the load. Each button gets a listener built with this panel. Each
 * on_..._actionPerformed method changes one state field and then redraws all four labels through
 * zeigeZustand. Label and button texts are looked up by key in the controller's strings.
 */
package quavalia.app.events;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import galribex.Controller;

/**
 * Steuerung des Krans: Brücke, Laufkatze und Heber fahren je Knopfdruck einen Schritt innerhalb
 * MIN..MAX; Abwerfen lässt die Last los. Die Beschriftungen zeigen den Zustand.
 */
public final class CraneControl extends JPanel {

    /**
     * Bounds shared by all three positions; the bridge and trolley start at MIN and the hoist at
     * MAX.
     */
    static final int MIN = 0;
    static final int MAX = 10;

    private final Controller controller;
    private int bruecke = MIN;
    private int laufkatze = MIN;
    private int hoehe = MAX;
    /**
     * Only the drop action changes this, setting it to false; nothing in this class sets it back
     * to true.
     */
    private boolean lastHaengt = true;

    private final JLabel labelBruecke = new JLabel();
    private final JLabel labelLaufkatze = new JLabel();
    private final JLabel labelHoehe = new JLabel();
    private final JLabel labelLast = new JLabel();
    /**
     * Two columns with 8-pixel gaps and as many rows as needed: the four state labels fill two
     * rows, then seven buttons follow, the last alone in its row.
     */
    private final JPanel raster = new JPanel(new GridLayout(0, 2, 8, 8));

    public CraneControl(Controller controller) {
        this.controller = controller;
        add(raster);
        raster.add(labelBruecke);
        raster.add(labelLaufkatze);
        raster.add(labelHoehe);
        raster.add(labelLast);
        raster.add(button("bruecke_links", new BridgeLeftButtonListener(this)));
        raster.add(button("bruecke_rechts", new BridgeRightButtonListener(this)));
        raster.add(button("laufkatze_links", new TrolleyLeftDownButtonListener(this)));
        raster.add(button("laufkatze_rechts", new TrolleyRightUpButtonListener(this)));
        raster.add(button("senken", new HeberDecButtonListener(this)));
        raster.add(button("heben", new HeberIncButtonListener(this)));
        raster.add(button("abwerfen", new DropButtonListener(this)));
        // Fills the labels once at construction; without this they stay empty until the first
        // press.
        zeigeZustand();
    }

    private JButton button(String key, ActionListener listener) {
        // The caption is the controller's string for the key, not the key itself.
        JButton button = new JButton(controller.s(key));
        button.addActionListener(listener);
        return button;
    }

    void on_buttonBridgeLeft_actionPerformed(ActionEvent e) {
        bruecke = schritt(bruecke, -1);
        zeigeZustand();
    }

    void on_buttonBridgeRight_actionPerformed(ActionEvent e) {
        bruecke = schritt(bruecke, 1);
        zeigeZustand();
    }

    void on_buttonTrolleyLeftDown_actionPerformed(ActionEvent e) {
        laufkatze = schritt(laufkatze, -1);
        zeigeZustand();
    }

    void on_buttonTrolleyRightUp_actionPerformed(ActionEvent e) {
        laufkatze = schritt(laufkatze, 1);
        zeigeZustand();
    }

    void on_buttonHeberDec_actionPerformed(ActionEvent e) {
        // Lowering at height 0 leaves it at 0, because schritt clamps the result.
        hoehe = schritt(hoehe, -1);
        zeigeZustand();
    }

    void on_buttonHeberInc_actionPerformed(ActionEvent e) {
        hoehe = schritt(hoehe, 1);
        zeigeZustand();
    }

    void on_Button_Drop_actionPerformed(ActionEvent e) {
        lastHaengt = false;
        zeigeZustand();
    }

    /** Ein Schritt, am Ende bleibt der Wert am Ende stehen. */
    private static int schritt(int wert, int richtung) {
        // Clamps after stepping: at 10, +1 gives min(10, 11) = 10; at 0, -1 gives max(0, -1) = 0.
        return Math.max(MIN, Math.min(MAX, wert + richtung));
    }

    private void zeigeZustand() {
        labelBruecke.setText(controller.s("bruecke") + ": " + bruecke);
        labelLaufkatze.setText(controller.s("laufkatze") + ": " + laufkatze);
        labelHoehe.setText(controller.s("hoehe") + ": " + hoehe);
        // The load line shows the translated "haengt" or "abgeworfen" rather than the boolean.
        labelLast.setText(controller.s("last") + ": " + controller.s(lastHaengt ? "haengt" : "abgeworfen"));
    }
}
