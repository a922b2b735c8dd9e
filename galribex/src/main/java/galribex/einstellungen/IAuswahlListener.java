package galribex.einstellungen;

import galribex.databox.DataboxZeile;

/** Receives the row chosen in a list opened as a picker (DialogEinstellungenDict). */
public interface IAuswahlListener {

    void ausgewaehlt(DataboxZeile zeile);
}
