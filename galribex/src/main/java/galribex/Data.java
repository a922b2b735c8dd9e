package galribex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galribex.databox.DataboxTabelle;
import galribex.databox.DataboxZeile;
import galribex.databox.tabelle.TabellenColumns;
import galribex.databox.tabelle.TabellenSortierung;
import galribex.dto.DtoUtils;
import galribex.dto.EinstellungenDto;
import galribex.dto.InstallationDto;
import galribex.tmUtils.TmLog;
import galribex.tmUtils.TmString;

/**
 * All data of the program, saved in the data folder (GalriBex.DATA_PFAD): the tables with their
 * rows, the settings, the stored table layouts and sortings, the templates and the start counter.
 * A new Data on the same folder reads back what an earlier one saved. Creating one counts a start.
 */
public class Data {

    private static final String DATEI_ID = "DATA101";
    private static final String DATEI_EINSTELLUNGEN = "DATA102";
    private static final String DATEI_SPALTEN = "DATA103";
    private static final String DATEI_SORTIERUNGEN = "DATA104";
    private static final String DATEI_INSTALLATION = "DATA105";
    private static final String DATEI_TABELLE = "TAB";

    private final Map<Integer, DataboxTabelle> tabellen = new HashMap<>();
    private final Einstellungen einstellungen = new Einstellungen();
    private final TabellenSpalten tabellenSpalten = new TabellenSpalten();
    private final TabellenSortierungen tabellenSortierungen = new TabellenSortierungen();
    private final DataVorlagen dataVorlagen = new DataVorlagen();
    private final Installation installation = new Installation();
    private int letzteId;

    public Data() {
        letzteId = (Integer) lade(DATEI_ID, 0);
    }

    private static Object lade(String name, Object standard) {
        try {
            return DtoUtils.load(name);
        } catch (FileNotFoundException e) {
            return standard;
        }
    }

    /** A new unique row id, saved at once so it is never handed out twice. */
    public synchronized int newId() {
        letzteId++;
        DtoUtils.save(DATEI_ID, letzteId);
        return letzteId;
    }

    /** The rows of table tabNr; nr only picks a stored layout or sorting, never other rows. */
    public synchronized DataboxTabelle getTabelle(int tabNr, int nr) {
        DataboxTabelle tabelle = tabellen.get(tabNr);
        if (tabelle == null) {
            tabelle = (DataboxTabelle) lade(DATEI_TABELLE + tabNr, new DataboxTabelle(tabNr));
            tabellen.put(tabNr, tabelle);
        }
        return tabelle;
    }

    public synchronized void add(int tabNr, DataboxZeile zeile) {
        getTabelle(tabNr, 0).getZeilen().add(zeile);
        speichere(tabNr);
    }

    /** Saves a changed row; a row not yet in the table is added. */
    public synchronized void updateTabelle(int tabNr, DataboxZeile zeile) {
        List<DataboxZeile> zeilen = getTabelle(tabNr, 0).getZeilen();
        for (int i = 0; i < zeilen.size(); i++) {
            if (zeilen.get(i).getId() == zeile.getId()) {
                zeilen.set(i, zeile);
                speichere(tabNr);
                return;
            }
        }
        add(tabNr, zeile);
    }

    public synchronized void delete(int tabNr, DataboxZeile zeile) {
        getTabelle(tabNr, 0).getZeilen().removeIf(z -> z.getId() == zeile.getId());
        speichere(tabNr);
    }

    private void speichere(int tabNr) {
        DtoUtils.save(DATEI_TABELLE + tabNr, getTabelle(tabNr, 0));
    }

    public Einstellungen getEinstellungen() {
        return einstellungen;
    }

    public TabellenSpalten getTabellenSpalten() {
        return tabellenSpalten;
    }

    public TabellenSortierungen getTabellenSortierungen() {
        return tabellenSortierungen;
    }

    public DataVorlagen getDataVorlagen() {
        return dataVorlagen;
    }

    public Installation getInstallation() {
        return installation;
    }

    /**
     * Copies a resource of the program (folder + name on the class path) into the data folder,
     * unless the file is there already.
     */
    public static void kopieDatei_nach_DataVerz(Class<?> klasse, String verzeichnis, String name) {
        File ziel = DtoUtils.getDatei(name);
        if (ziel.exists()) {
            return;
        }
        try (InputStream in = klasse.getResourceAsStream(verzeichnis + name)) {
            if (in == null) {
                TmLog.log("Datei fehlt: " + verzeichnis + name);
                return;
            }
            ziel.getAbsoluteFile().getParentFile().mkdirs();
            Files.copy(in, ziel.toPath());
        } catch (IOException e) {
            TmLog.log("Datei nicht kopiert: " + name + ": " + e);
        }
    }

    /** The saved settings, a list of name and value stored under "DATA102". */
    public static class Einstellungen {

        private final List<EinstellungenDto> liste;

        @SuppressWarnings("unchecked")
        Einstellungen() {
            liste = (List<EinstellungenDto>) lade(DATEI_EINSTELLUNGEN, new ArrayList<EinstellungenDto>());
        }

        /** The value of a setting, null when it was never set. */
        public synchronized String getEinstellung(String name) {
            for (EinstellungenDto iter : liste) {
                if (iter.getName().equals(name)) {
                    return iter.getValue();
                }
            }
            return null;
        }

        public synchronized void setEinstellung(String name, String value) {
            boolean gefunden = false;
            for (EinstellungenDto iter : liste) {
                if (iter.getName().equals(name)) {
                    iter.setValue(value);
                    gefunden = true;
                }
            }
            if (!gefunden) {
                liste.add(new EinstellungenDto(name, value));
            }
            DtoUtils.save(DATEI_EINSTELLUNGEN, liste);
        }
    }

    /** The stored table layouts. */
    public static class TabellenSpalten {

        private final List<TabellenColumns> liste;

        @SuppressWarnings("unchecked")
        TabellenSpalten() {
            liste = (List<TabellenColumns>) lade(DATEI_SPALTEN, new ArrayList<TabellenColumns>());
        }

        public List<TabellenColumns> getTabellenColumns() {
            return liste;
        }

        public TabellenColumns getTabellenColumnNachTabNr(int tabNr, int nr) {
            for (TabellenColumns iter : liste) {
                if (iter.getTabNr() == tabNr && iter.getNr() == nr) {
                    return iter;
                }
            }
            return null;
        }

        /** Stores a layout in place of the one of the same table number and nr. */
        public void set(TabellenColumns columns) {
            liste.removeIf(c -> c.getTabNr() == columns.getTabNr() && c.getNr() == columns.getNr());
            liste.add(columns);
            speichern();
        }

        public void speichern() {
            DtoUtils.save(DATEI_SPALTEN, liste);
        }

        public void removeAllColumns() {
            liste.clear();
            speichern();
        }
    }

    /** The stored table sortings. */
    public static class TabellenSortierungen {

        private final List<TabellenSortierung> liste;

        @SuppressWarnings("unchecked")
        TabellenSortierungen() {
            liste = (List<TabellenSortierung>) lade(DATEI_SORTIERUNGEN, new ArrayList<TabellenSortierung>());
        }

        public List<TabellenSortierung> getTabellenSortierungen() {
            return liste;
        }

        public TabellenSortierung getTabellenSortierungNachTabNr(int tabNr, int nr) {
            for (TabellenSortierung iter : liste) {
                if (iter.getTabNr() == tabNr && iter.getNr() == nr) {
                    return iter;
                }
            }
            return null;
        }

        public void set(TabellenSortierung sortierung) {
            liste.removeIf(s -> s.getTabNr() == sortierung.getTabNr() && s.getNr() == sortierung.getNr());
            liste.add(sortierung);
            DtoUtils.save(DATEI_SORTIERUNGEN, liste);
        }

        public void removeAllSortierungen() {
            liste.clear();
            DtoUtils.save(DATEI_SORTIERUNGEN, liste);
        }
    }

    /** The templates, kept as files in the folder "vorlagen" of the data folder. */
    public static class DataVorlagen {

        /** Writes each system template whose file is absent, so an edited template is kept. */
        public void initVorlagen(Controller controller, List<TmString> vorlagen) {
            for (TmString vorlage : vorlagen) {
                File datei = DtoUtils.getDatei("vorlagen" + File.separator + vorlage.getKey());
                if (datei.exists()) {
                    continue;
                }
                try {
                    datei.getAbsoluteFile().getParentFile().mkdirs();
                    Files.write(datei.toPath(), vorlage.getValue().getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    TmLog.log("Vorlage nicht gespeichert: " + vorlage.getKey() + ": " + e);
                }
            }
        }
    }

    /** The start counter; its first read counts this start. */
    public static class Installation {

        private InstallationDto installationDto;

        public synchronized InstallationDto getInstallation() {
            if (installationDto == null) {
                installationDto = InstallationDto.start(DATEI_INSTALLATION);
            }
            return installationDto;
        }
    }
}
