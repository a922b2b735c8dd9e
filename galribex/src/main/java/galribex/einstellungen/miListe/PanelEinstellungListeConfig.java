package galribex.einstellungen.miListe;

import java.awt.Dimension;

/**
 * How a list shows: its name and icon (title and icon of its dialog), table number and layout nr,
 * whether the text filter and the detail panel show, multiple selection, the field that names a
 * row in the delete question and the dialog size. The list has no second filter and no print,
 * export or PDF button, so hiding them changes nothing.
 */
public class PanelEinstellungListeConfig {

    private String jtreeName = "";
    private String jtreeIcon;
    private int tabelleNummer;
    private int tabellenVariante;
    private boolean filter1Hide;
    private boolean multiSelect = true;
    private boolean panelDetailHide;
    private int feldNoDel = 4;
    private Dimension dialogSize = new Dimension(800, 600);

    public String getJtreeName() {
        return jtreeName;
    }

    public void setJtreeName(String jtreeName) {
        this.jtreeName = jtreeName;
    }

    /** A resource path on the class path, e.g. "16_16/icon.png". */
    public String getJtreeIcon() {
        return jtreeIcon;
    }

    public void setJtreeIcon(String jtreeIcon) {
        this.jtreeIcon = jtreeIcon;
    }

    public int getTabelleNummer() {
        return tabelleNummer;
    }

    public void setTabelleNummer(int tabelleNummer) {
        this.tabelleNummer = tabelleNummer;
    }

    public int getTabellenVariante() {
        return tabellenVariante;
    }

    public void setTabellenVariante(int tabellenVariante) {
        this.tabellenVariante = tabellenVariante;
    }

    public boolean isFilter1Hide() {
        return filter1Hide;
    }

    public void setFilter1Hide(boolean filter1Hide) {
        this.filter1Hide = filter1Hide;
    }

    public void setFilter2Hide(boolean filter2Hide) {
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isPanelDetailHide() {
        return panelDetailHide;
    }

    public void setPanelDetailHide(boolean panelDetailHide) {
        this.panelDetailHide = panelDetailHide;
    }

    public int getFeldNoDel() {
        return feldNoDel;
    }

    public void setFeldNoDel(int feldNoDel) {
        this.feldNoDel = feldNoDel;
    }

    public Dimension getDialogSize() {
        return dialogSize;
    }

    public void setDialogSize(Dimension dialogSize) {
        this.dialogSize = dialogSize;
    }

    public void setButtonPrintHide(boolean hide) {
    }

    public void setButtonExportHide(boolean hide) {
    }

    public void setButtonPDFHide(boolean hide) {
    }
}
