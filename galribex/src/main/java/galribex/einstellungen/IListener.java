package galribex.einstellungen;

/** A listener without arguments, e.g. fired by Enter in a field (TmListeners.initEnterListener). */
public interface IListener {

    void aktion();
}
