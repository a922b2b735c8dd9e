package galribex.gui.andere;

/** A view that can show the wait cursor while it works. */
public interface InterfaceWaitCursor {

    void setCursorWait();

    void setCursorDefault();
}
