package quavalia.app.settings.lists.invoice;

import java.math.BigDecimal;
import java.math.RoundingMode;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.tmUtils.TmBetrag;

/**
 * Edit form of one service of the catalog (table 10007): name 5, code 17, quantity 11, unit 18,
 * price 12 and tax rate 13; net 16, tax 14 and gross 15 are computed from them.
 */
public final class ServiceEditPanel extends FelderEditPanel {

    ServiceEditPanel(Controller controller) {
        super(controller, new int[] {5, 17, 11, 18, 12, 13},
                new String[] {"leistung", "leistungscode", "anzahl", "einheit", "preis", "umsatzsteuersatz"}, 11, 12, 13);
    }

    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        super.setGuiToObj(zeile);
        rechne(zeile, 11, 12, 13, 16, 14, 15);
    }

    /**
     * Net = price x quantity, tax = net x rate / 100, gross = net + tax, each rounded to cents and
     * written into the given fields of the row. A field that holds no amount counts as zero.
     */
    public static void rechne(DataboxZeile zeile, int anzahl, int preis, int satz, int netto, int steuer, int brutto) {
        BigDecimal net = betrag(zeile, preis).multiply(betrag(zeile, anzahl)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal tax = net.multiply(betrag(zeile, satz)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        zeile.set(netto, net.toPlainString());
        zeile.set(steuer, tax.toPlainString());
        zeile.set(brutto, net.add(tax).toPlainString());
    }

    private static BigDecimal betrag(DataboxZeile zeile, int feld) {
        try {
            return new BigDecimal(TmBetrag.getDbToTmbetrag(zeile.get(feld)).getTmbetragToDb());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
