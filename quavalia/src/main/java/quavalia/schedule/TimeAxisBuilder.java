package quavalia.schedule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quavalia.app.schedule.grid.GridCell;
import quavalia.app.schedule.grid.GridSpan;

import galribex.Controller;
import galribex.tmUtils.TmDatum;

public final class TimeAxisBuilder
{
private Controller controller;

public TimeAxisBuilder(Controller controller)
{
this.controller = controller;
}

/**
 * Assumes the header is row 0: column spaltenAnfang holds the written-out date and spans all 96
 * quarter-hour columns.
 */
public void addDateHeader(List spans, List rows, int spaltenAnfang, Date dateIndex, int wochenansicht)
{
//Datum ueber alle 96 Viertelstunden-Spalten
List zeile = newRow(rows, spaltenAnfang);
zeile.set(spaltenAnfang, TmDatum.toDatumAusgeschrieben(controller, dateIndex));
spans.add(new GridSpan(0, spaltenAnfang, 96));
}

public void addHourLabels(List spans, List rows, int spaltenAnfang, Date dateIndex, int wochenansicht)
{
//Stunden 0-23 Uhr
List zeile = newRow(rows, spaltenAnfang);
for(int i = 0; i < 24; i++)
{
String hour = i + "";
// Hours below 10 get a leading zero, so labels are always two digits.
if(i < 10) hour = "0" + i;

GridCell cell = new GridCell(22);
cell.setText(hour);
cell.setDate(dateIndex);
// Hour i starts at column 4*i + spaltenAnfang, e.g. 13 gives 55 after 3 columns; the spans use row 1.
zeile.set(4*i+spaltenAnfang, cell);
spans.add(new GridSpan(1, 4*i+spaltenAnfang, 4)); //1 Stunde Dauer = 4 Spalten
}
}

private static List newRow(List rows, int contentSize)
{
List zeile = new ArrayList<>();
rows.add(zeile);
int anzSpalten = 96+contentSize; //96 Viertelstunden + Spalten davor
for(int j=0; j<anzSpalten; j++)
{
zeile.add("");
}
return zeile;
}

}
