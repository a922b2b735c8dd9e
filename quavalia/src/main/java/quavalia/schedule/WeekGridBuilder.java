/*
 * Builds the week view grid: each active appointment that passes the filter gets one row, with
 * three label columns and then a five-column block per day. loadWeekOccupancies must run first to
 * collect the occupancies overlapping the shown days. addWeekAppointments marks each day an
 * occupancy covers with a cell that counts the occupancies on that day, then fills untouched day
 * blocks with clickable day cells.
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

public final class WeekGridBuilder
{
private Controller controller;
private List spans;
private List rows;
/**
 * Occupancies overlapping the shown days, set by loadWeekOccupancies; null before its first call.
 */
private List<DataboxZeile> weekOccupancies;
/**
 * Label columns before the first day block; day d starts at column firstSlot + 5*d.
 */
private int firstSlot = 3;

public WeekGridBuilder(Controller controller, List spans, List rows)
{
this.controller = controller;
this.spans = spans;
this.rows = rows;
}

public void addWeekAppointments(Date begin, int dayCount, String filterText)
{
GridCell cell = null;
//Fuer alle aktiven Termine eine Zeile aufbauen
for(DataboxZeile appointment : controller.getData().getTabelle(1100,0).getZeilen())
{
int appointmentId = appointment.getId();
String patientId = appointment.get(4);
String isActive = appointment.get(13);
if(isActive.equals("J") == false) continue;

//evt Filter beruecksichtigen
String date = (appointment.get(7) + " " + appointment.get(6)).trim();
String patientName = appointment.get(11);
String filterSearch = patientId + "#" + date + "#" + patientName;
if(false == filterText.isEmpty())
{
if(false == filterSearch.toUpperCase().contains(filterText.toUpperCase())) continue;
}

//neue Zeile mit Inhalt "" bauen
// Example: 7 days give 7*5 + 3 = 38 columns.
int anzSpalten = dayCount * 5 + firstSlot;
List row = new ArrayList<>();
rows.add(row);
for(int j=0; j<anzSpalten; j++)
{
row.add("");
}
cell = new GridCell(30); 	 cell.setText(" " + patientId); 		cell.setId(appointmentId+""); 	row.set(0, cell);
cell = new GridCell(30); 	cell.setText(" " + date); 		cell.setId(appointmentId+""); 	row.set(1, cell);
cell = new GridCell(30); cell.setText(" " + patientName); 		cell.setId(appointmentId+""); 	row.set(2, cell);

// Einzelne Besetzungen, die fuer die Woche relevant sind in die Faecher setzen
for(DataboxZeile occupancy : weekOccupancies)
{
int occupancyAppointmentId = TmUtils.pars(occupancy.get(29), -1);
if(occupancyAppointmentId == appointmentId)
{
// Start and end dates map to the first column of their day block; dates outside the shown range
// are clamped to its edges.
int vonTag = weekSlotOf(begin, TmDatum.getDatum_Plus(begin, Calendar.DAY_OF_MONTH, dayCount-1), TmDatum.dbToDate(occupancy.get(6)), dayCount, -2);
int bisTag = weekSlotOf(begin, TmDatum.getDatum_Plus(begin, Calendar.DAY_OF_MONTH, dayCount-1), TmDatum.dbToDate(occupancy.get(10)), dayCount, -2);
// Ab dem ersten Tag der Besetzung je Tag eine Zelle setzen
Date datum = TmDatum.getDatum_Plus(begin, Calendar.DAY_OF_MONTH, (vonTag - firstSlot) / 5);
int wert = 0;
// Steps one day block at a time. datum starts at begin plus (vonTag - 3) / 5 days, so column 13
// gives day 2, and it advances one day per step.
for(int i = vonTag; i <= bisTag; i += 5)
{
Object squareObj = row.get(i);
// A cell already placed by another occupancy holds a count, which is read back and increased.
if(squareObj instanceof GridCell)
{
cell = (GridCell)squareObj;
wert = TmUtils.pars(cell.getText(), 0);
}
else wert = 0;
cell = new GridCell(27);
Color color = new Color(255, 255, 255);
String art = occupancy.get(22);


            // Column 22 non-empty gives yellow, empty gives light grey.
            if(false == art.isEmpty()) color = new Color(255, 255, 0);
else color = new Color(229, 229, 229);
cell.setColor(color);
            cell.setId(appointmentId+""); cell.setText(++wert+""); cell.setDate(datum);
// One occupancy on a day gets the full shared tooltip; from the second on, the tooltip only shows
// the count.
if(wert == 1) DayGridBuilder.setTooltip(controller, cell, occupancy);
else cell.setTooltip("<html>" + controller.s("arzttermine") + ": " + wert + "<br /></html>");
row.set(i, cell);
datum = TmDatum.getDatum_Plus(datum, Calendar.DAY_OF_MONTH, 1);
}//for ueber die Tage
}
}//for auf Besetzungen

// je Tag eine anklickbare Zelle ueber 5 Spalten
Date startTag = begin;
// Blocks start at 3, 8, 13, …; the span row rows.size()-1 is this appointment's row, since nothing
// else is appended while it is built.
for(int j=firstSlot; j<row.size(); j += 5)
{
GridCell dayCell = new GridCell(23);
dayCell.setId(appointmentId+"");
dayCell.setDate(startTag);
spans.add(new GridSpan(rows.size()-1, 1, j, 5));
//Zeile nur befuellen, wenn sie nicht gesetzt wurde (bei Besetzungen)
if(row.get(j).equals("")) row.set(j, dayCell);
startTag = TmDatum.getDatum_Plus(startTag, Calendar.DAY_OF_MONTH, 1);
}
}//for auf Termine
}

/**
 * Returns the first column of the day block for tagTermin.
 */
private int weekSlotOf(Date tagVon, Date tagBis, Date tagTermin, int maxTag, int add)
{
// After the range it returns firstSlot + 5*maxTag - 2, e.g. 36 for 7 days, which lies inside the
// last block (33–37), so the day loop still reaches it.
if(tagTermin.before(tagVon)) return this.firstSlot;
if(tagTermin.after(tagBis)) return this.firstSlot + (maxTag*5) - 2;
Date datum = TmDatum.getDatum_Plus(tagVon, Calendar.DAY_OF_MONTH, 0);
// Walks day by day from tagVon and stops once past tagTermin; -1 is returned when no day equals
// tagTermin.
for(int i=0; i<maxTag; i++)
{
if(datum.equals(tagTermin)) return this.firstSlot + i*5;
datum = TmDatum.getDatum_Plus(datum, Calendar.DAY_OF_MONTH, 1);
if(datum.after(tagTermin)) break;
}
return -1;
}

// Liest alle Besetzungen, die den angezeigten Zeitraum beruehren
public void loadWeekOccupancies(Date begin, int dayCount)
{
// end is the last shown day, e.g. begin plus 6 for 7 days; overlap is tested as in the day view.
Date end = TmDatum.getDatum_Plus(begin, Calendar.DAY_OF_MONTH, dayCount-1);
List<DataboxZeile> occupancyList = new ArrayList<>();
for(DataboxZeile occupancy : controller.getData().getTabelle(1111,0).getZeilen())
{
Date dateFrom = TmDatum.dbToDate(occupancy.get(6));
Date dateTo = TmDatum.dbToDate(occupancy.get(10));
if(dateFrom == null || dateTo == null) continue;
if(dateFrom.after(end) || dateTo.before(begin)) continue;
occupancyList.add(occupancy);
}
this.weekOccupancies = occupancyList;
}
	    
}
