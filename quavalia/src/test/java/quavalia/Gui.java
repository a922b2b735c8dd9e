package quavalia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import galribex.GalriBex;

/** Test helpers: a fresh data folder, and finding and pressing what a window shows. */
public final class Gui {

    private Gui() {
    }

    /** A new empty data folder, set as the program's. */
    public static String neuerDatenordner() throws IOException {
        GalriBex.DATA_PFAD = Files.createTempDirectory("quavalia").toString();
        GalriBex.ARGS_LANG = "de";
        GalriBex.ARGS_LANG_GESETZT = false;
        return GalriBex.DATA_PFAD;
    }

    /** Runs the code on the event thread and waits for it. */
    public static void edt(Runnable code) throws Exception {
        SwingUtilities.invokeAndWait(code);
    }

    /** Starts code that opens a modal dialog, so that the test can answer the dialog. */
    public static Thread imHintergrund(Runnable code) {
        Thread thread = new Thread(code);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** Every component of a type in a container that passes the test, in order. */
    public static <T extends Component> List<T> alle(Container container, Class<T> typ, Predicate<T> test) {
        List<T> gefunden = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (typ.isInstance(c) && test.test(typ.cast(c))) {
                gefunden.add(typ.cast(c));
            }
            if (c instanceof Container) {
                gefunden.addAll(alle((Container) c, typ, test));
            }
        }
        return gefunden;
    }

    /** Waits up to ten seconds for a showing window that holds a matching component. */
    public static <T extends Component> T warteAuf(Class<T> typ, Predicate<T> test) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            AtomicReference<T> treffer = new AtomicReference<>();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w.isShowing() && treffer.get() == null) {
                            alle(w, typ, c -> c.isShowing() && test.test(c)).stream().findFirst().ifPresent(treffer::set);
                        }
                    }
                });
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
            if (treffer.get() != null) {
                return treffer.get();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nicht gefunden: " + typ.getSimpleName());
    }

    /** Presses the showing button with this text once it is there. */
    public static void klicke(String text) throws Exception {
        AbstractButton knopf = warteAuf(AbstractButton.class, b -> text.equals(b.getText()) && b.isEnabled());
        edt(knopf::doClick);
    }

    /** Presses the button later on the event thread, for a button that opens a modal dialog. */
    public static void klickeSpaeter(String text) throws Exception {
        AbstractButton knopf = warteAuf(AbstractButton.class, b -> text.equals(b.getText()) && b.isEnabled());
        SwingUtilities.invokeLater(knopf::doClick);
    }

    /** Closes every window, so the next test starts with none. */
    public static void schliesseAlles() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
