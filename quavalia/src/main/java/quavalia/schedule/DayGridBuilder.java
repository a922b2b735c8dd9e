/*
 * Builds the day view grid out of rows of 99 columns: three label columns, then 96 quarter-hour
 * slots. loadOccupancies first collects the occupancies touching the day. addAppointments then
 * gives each active appointment that passes the filter one or more rows. Each of the appointment's
 * occupancies goes into the first of those rows with room, and a new row is opened when none fits.
 * Rows and GridSpan entries are appended to the lists handed to the constructor, which the caller
 * shares.
 */
package quavalia.schedule;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import quavalia.app.schedule.grid.GridCell;
import quavalia.app.schedule.grid.GridSpan;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.tmUtils.TmDatum;
import galribex.tmUtils.TmUtils;

public final class DayGridBuilder
{
private Controller controller;
private List spans;	//Liste von GridSpan
private List rows;	//Liste der Zeilen (Liste von Listen von Objects)
/**
 * Occupancies overlapping the shown day; each loadOccupancies call replaces the whole list, and it
 * is null before the first call.
 */
private List<DataboxZeile> dayOccupancies;

public DayGridBuilder(Controller controller, List spans, List rows)
{
this.controller = controller;
this.spans = spans;
this.rows = rows;
}

/**
 * Fuegt fuer jeden aktiven Termin ab der angegebenen Zeile die Zeilen der Tagesansicht ein.
 */
public void addAppointments(int zeilenIndex, Date dateIndex, String suchfilter)
{
//Alle Termine durchgehen
// loadOccupancies must run first; dayOccupancies is read for every active appointment.
for(DataboxZeile terminRow : controller.getData().getTabelle(1100, 0).getZeilen())
{
int terminID = terminRow.getId();
String patID = terminRow.get(4);
String aktiv = terminRow.get(13);

if(aktiv.equals("J"))
{
//evt Filter beruecksichtigen
String datum = terminRow.get(7) + " " + terminRow.get(6);
datum = datum.trim();
String name = terminRow.get(11);
// The filter matches case-insensitively anywhere in "patID#datum#name"; an empty filter keeps
// every active appointment.
String alles = patID + "#" + datum + "#" + name;
if(false == suchfilter.isEmpty())
{
if(false == alles.toUpperCase().contains(suchfilter.toUpperCase())) continue;
}

// 99 = 3 label columns + 24 × 4 quarter hours; columns 0–2 hold the appointment's number, date and
// name, each tagged with the appointment id.
List zeilenListe = newRow(rows, 99);
GridCell cell;
cell = new GridCell(30); 	 cell.setText(" " + patID); 		cell.setId(terminID+""); 	zeilenListe.set(0, cell);
cell = new GridCell(30); 	cell.setText(" " + datum); 		cell.setId(terminID+""); 	zeilenListe.set(1, cell);
cell = new GridCell(30); cell.setText(" " + name); 		cell.setId(terminID+""); 	zeilenListe.set(2, cell);
List<List> besetztListe = new ArrayList<>();
besetztListe.add(zeilenListe);

//Die Besetzungen dieses Termins eintragen
for(DataboxZeile besetzung : dayOccupancies)
{
// Column 29 links an occupancy to its appointment; an unparsable value becomes -1.
int besetzungTerminID = TmUtils.pars(besetzung.get(29), -1);
if(besetzungTerminID == terminID)
{
Date von = TmDatum.dbToDate(besetzung.get(6));
int vonStunde 	= TmUtils.pars(besetzung.get(7), 0);
int vonMinute = TmUtils.pars(besetzung.get(8), 0);
Date bis = TmDatum.dbToDate(besetzung.get(10));
int bisStunde 	= TmUtils.pars(besetzung.get(11), 0);
int bisMinute 	= TmUtils.pars(besetzung.get(12), 0);
// Example: 08:10 to 09:40 on the shown day gives 3+32+0 = 35 and 3+36+2 = 41, so the end is
// exclusive and columns 35–40 are covered.
int startSpalte = slotOf(dateIndex, von, vonStunde, vonMinute);
int endSpalte = slotOf(dateIndex, bis, bisStunde, bisMinute);
// Start and end in the same quarter hour would give zero width; widening by one keeps at least one
// column.
if(startSpalte == endSpalte) endSpalte++;

//die erste Zeile finden, die von start bis ende frei ist, sonst neue Zeile
boolean frei = false;
// A row is free only if every column in [start, end) still holds the empty string; a GridCell or a
// "B" marker blocks it.
for(List besetzt : besetztListe)
{
frei = true;
for(int i=startSpalte; i<endSpalte; i++)
{
Object squareobj = besetzt.get(i);
if(squareobj instanceof String)
{
String square = (String)squareobj;
if(square.equals("") == false)
{
frei = false;
break;
}
}
else
{
frei = false;
break;
}
}
if(frei == true)
{
placeOccupancy(besetzt, startSpalte, endSpalte, besetzung);
frei = true;
break;
}
}
// No row of this appointment had room, so a new row is appended both to the shared rows and to
// besetztListe.
if(!frei)
{
List besetzt = newRow(rows, 99);
besetztListe.add(besetzt);
placeOccupancy(besetzt, startSpalte, endSpalte, besetzung);
}
	    }
	    }//for auf Besetzungen

	    for(List besetzt : besetztListe)
	    {
            
            //Freie Zellen mit anklickbaren Zellen fuellen
            for(int i=3; i<besetzt.size(); i++)
            {
            // Only cells still "" become clickable cells with id "appointmentId;quarterIndex",
            // e.g. column 40 gives index 37; occupancy cells and "B" markers stay.
            if(false == besetzt.get(i).equals("")) continue;
            
            GridCell freieZelle = new GridCell(24);
            freieZelle.setId(terminRow.getId() + ";" + (i-3));
            freieZelle.setDate(dateIndex);
            besetzt.set(i, freieZelle);
            }
	    }//for
	    
// Columns 0–2 span all rows built for this appointment. These spans assume zeilenIndex equals
// rows.size() at call time, the index the first new row received.
spans.add(new GridSpan(zeilenIndex, besetztListe.size(), 0, 1));
spans.add(new GridSpan(zeilenIndex, besetztListe.size(), 1, 1));
spans.add(new GridSpan(zeilenIndex, besetztListe.size(), 2, 1));
zeilenIndex += besetztListe.size();
}
	}//for auf Termine
	
	}
	
/**
 * Puts a coloured cell carrying the occupancy id, column 17 as text and the shared tooltip at
 * start. The rest of the span gets "B" markers, so those columns count as taken for later fits and
 * for the free-cell pass.
 */
private void placeOccupancy(List zeile, int startSpalte, int endSpalte, DataboxZeile databoxZeile)
{
//erste Zelle
GridCell cell = new GridCell(100);
setCellColor(cell, databoxZeile);
cell.setId(databoxZeile.getId() + "");
String vorname = databoxZeile.get(17);
cell.setText(vorname);
setTooltip(controller, cell, databoxZeile);
zeile.set(startSpalte, cell);
	   
//restl. Luecken
for(int j=startSpalte+1; j<endSpalte; j++)
{
zeile.set(j, "B");
}
	   
//Span
int zeilenIndex = 0;
// The row's index in the shared rows is found by identity (==), so rows with equal contents are
// not confused.
for(Object objTmp : rows)
{
if(objTmp == zeile) break;
zeilenIndex++;
}
spans.add(new GridSpan(zeilenIndex, startSpalte, (endSpalte-startSpalte)));
		}

//Spalte fuer Datum und Uhrzeit: 3 Spalten davor, je Stunde 4 Viertelstunden
private static int slotOf(Date base, Date date, int stunde, int minute)
{
// Dates before the day clamp to column 3 and dates after it to 99, one past the last column, so
// multi-day occupancies are cut at the day's edges.
if(date.before(base)) return 3;
if(date.after(base)) return 99;
int min = 0;
// Minutes outside 0–59 fall to quarter 0; 13:40 gives 3 + 52 + 2 = 57.
if(minute >= 15 && minute < 30) min = 1;
else if(minute >= 30 && minute < 45) min = 2;
else if(minute >= 45 && minute < 60) min = 3;
int slot = 3 + stunde * 4 + min;
return slot;
		}

//Wird sowohl von Tag- als auch Wochenansicht benutzt
public static void setTooltip(Controller controller, GridCell cell, DataboxZeile row)
{
String text = "<html>";
text += controller.s("nummer") + ": " + row.get(4) + "<br />";
text += controller.s("anrede") + ": " + row.get(15) + "<br />";
text += controller.s("name1") + ": " + row.get(17) + "<br />";
text += controller.s("name2") + ": " + row.get(16) + "<br />";
text += controller.s("patient") + ": " + row.get(18) + "<br />";
text += controller.s("sprache") + ": " + row.get(19) + "<br />";
text += controller.s("geburtsdatum") + ": " + row.get(20) + "<br /><br />";
text += controller.s("datum") + ": " + row.get(6) + "<br />";
text += controller.s("uhrzeit") + ": " + row.get(7) + ":" + row.get(8) + "<br />";
String stunden = "";
// Hours (column 27) and minutes (column 28) appear only when present.
if(!row.get(27).isEmpty()) stunden = row.get(27) + " " + controller.s("stunden") + " ";
if(!row.get(28).isEmpty()) stunden += row.get(28) + " " + controller.s("minuten") + " ";
text += controller.s("dauer") + ": " + stunden + "<br />";
String gruppe = "";
if(!row.get(34).isEmpty()) gruppe = " (" + row.get(34) + ")";
text += controller.s("status") + ": " + row.get(22) + gruppe + "<br /><br />";
text += controller.s("terminzweck") + ": " + row.get(25) + "<br />";
text += controller.s("ergebnis") + ": " + row.get(26) + "<br />";
text += controller.s("abrechnung") + ": " + row.get(24) + "<br />";
String interneNotiz = "";
// Notes over 50 characters are cut to 50 plus "...", so an 80-character note shows 53; an empty
// note omits the line.
if(!row.get(33).isEmpty())
{
interneNotiz = row.get(33);
// kuerzen
if(interneNotiz.length() > 50)
{
interneNotiz = interneNotiz.substring(0, 50) + "...";
}
interneNotiz = "<br />" + controller.s("interne_notiz") + ": " + interneNotiz + "<br />";
}
text += interneNotiz + "</html>";
cell.setTooltip(text);
		}

private static void setCellColor(GridCell cell, DataboxZeile databoxZeile)
{
// Column 21 picks the colour: empty is yellow, "S" light green, "X" light blue, and anything else
// stays white.
Color color = new Color(255, 255, 255); //Keine Vorgaben fuer Hintergrundfarbe
String art = databoxZeile.get(21);
if(art.isEmpty()) color = new Color(255, 255, 0);
else if(art.equals("S")) color = new Color(153, 255, 153);
else if(art.equals("X")) color = new Color(204, 204, 255);
cell.setColor(color);
}

/**
 * Liest die Besetzungen, die den angegebenen Tag beruehren.
 * */
public void loadOccupancies(Date von, int dauerTage)
{
// Adding zero days puts bis on von, so the overlap test below covers just that one day.
Date bis = TmDatum.getDatum_Plus(von, Calendar.DAY_OF_MONTH, 0);

List<DataboxZeile> besetzteListe = new ArrayList<>();

//Alle Besetzungen durchgehen
for(DataboxZeile besetzung : controller.getData().getTabelle(1111,0).getZeilen())
{
Date minDatum = TmDatum.dbToDate(besetzung.get(6));
Date maxDatum = TmDatum.dbToDate(besetzung.get(10));
if(minDatum == null || maxDatum == null) continue;
// An occupancy is kept unless it starts after bis or ends before von; rows whose dates do not
// convert were skipped above.
if(minDatum.after(bis) || maxDatum.before(von)) continue;
besetzteListe.add(besetzung);
}
dayOccupancies = besetzteListe;
	    }


/**
 * Always appends a row of contentSize empty strings to rows.
 */
private static List newRow(List rows, int contentSize)
{
List zeile = new ArrayList<>();
rows.add(zeile);
for(int j=0; j<contentSize; j++)
{
zeile.add("");
}
return zeile;
}

}
