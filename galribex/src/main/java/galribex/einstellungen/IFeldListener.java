package galribex.einstellungen;

/**
 * Told of every change of a field (TmListeners.initListener). The call comes inside the field's
 * own change notification: a listener that writes into that same field does so later, through
 * SwingUtilities.invokeLater.
 */
public interface IFeldListener {

    void feldeGeaendert(int modus);
}
