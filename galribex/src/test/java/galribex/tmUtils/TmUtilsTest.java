/*
 * Tests amounts and dates: exact sums, round trips between stored and shown form, and refusal of
 * bad input.
 */
package galribex.tmUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TmUtilsTest {

    @Test
    void betraegeAddierenGenauUndGehenHinUndZurueck() {
        TmBetrag summe = new TmBetrag();
        for (int i = 0; i < 10; i++) {
            // Ten times 0.10 is expected to give exactly 1.00, which a sum in binary doubles would
            // miss.
            summe = summe.plus(TmBetrag.getDbToTmbetrag("0.10"));
        }
        assertEquals("1.00", summe.getTmbetragToDb());
        TmBetrag betrag = TmBetrag.getDbToTmbetrag("1234.56");
        assertEquals("1234.56", TmBetrag.parseGuiToTmbetrag_OhneException(null, betrag.getTmbetragToGui(null)).getTmbetragToDb());
        assertEquals("0.00", TmBetrag.parseGuiToTmbetrag_OhneException(null, "12x").getTmbetragToDb());
        assertThrows(NumberFormatException.class, () -> TmBetrag.getDbToTmbetrag("abc"));
    }

    @Test
    void datumGehtHinUndZurueckUndFalschesGibtNull() {
        assertEquals("2026-02-28", TmDatum.guiToDb(null, TmDatum.dbToGui(null, "2026-02-28")));
        // 30 February is expected to be refused, not rolled over to March; a stored date with
        // month 13 likewise.
        assertNull(TmDatum.guiToDb(null, "30.02.2026"));
        assertNull(TmDatum.guiToDb(null, "morgen"));
        assertNull(TmDatum.dbToDate(""));
        assertNull(TmDatum.dbToDate("2026-13-01"));
    }
}
