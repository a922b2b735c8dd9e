/*
 * Swing edit panel for a designation record, with a text field for the designation (column 6) and
 * a "standard" checkbox (column 4, "J" or "N"). setObjToGui copies a record into the controls, and
 * sindEingabenKorrekt checks that the field is filled. setGuiToObj writes the controls back and
 * resets any other record of table 10031 that is marked as standard. Creation and change
 * timestamps live in fields; they come from the record when it has them, otherwise from the
 * panel's construction time.
 */
package quavalia.settings.panel;

import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.IListener;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.gui.FehlerMeldungController;
import galribex.tmUtils.TmListeners;
import galribex.tmUtils.TmTimestamp;

public final class DesignationEditPanel extends JPanel implements InterfacePanel_Edit
{

	/**
	 * Last record passed to setObjToGui and returned by getObj; null until then.
	 */
	private DataboxZeile databoxZeile;
	private boolean dlgInitialisiert = false;
	private Controller controller;
	/**
	 * Both start at the construction time; setObjToGui overwrites them only with non-empty values.
	 */
	private String timestampErstellt;
	private String timestampGeaendert;

	private IListener enterListener;
	private javax.swing.JLabel jLabelBezeichnung;
	private javax.swing.JCheckBox jCheckBoxStandard;
	private javax.swing.JTextField jTextFieldBezeichnung;
	
	//---------------------------------------------------------------------------------------
	public DesignationEditPanel(Controller controller)
	{
		super();
		jTextFieldBezeichnung = new javax.swing.JTextField();
		jLabelBezeichnung = new javax.swing.JLabel();
		jCheckBoxStandard = new javax.swing.JCheckBox();

		// These placeholder texts are replaced below by localised labels and an empty field.
		jTextFieldBezeichnung.setText("jTextField1");

		jLabelBezeichnung.setText("Bezeichnung:");

		jCheckBoxStandard.setText("Standard");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabelBezeichnung)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jCheckBoxStandard)
						.addGap(0, 161, Short.MAX_VALUE))
					.addComponent(jTextFieldBezeichnung))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jTextFieldBezeichnung, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabelBezeichnung))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jCheckBoxStandard)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		this.controller = controller;

		
		timestampErstellt = TmTimestamp.getCurTimeStamp();
		timestampGeaendert = timestampErstellt;
		
		jLabelBezeichnung.setText(this.controller.s("bezeichnung") + ":");
		jCheckBoxStandard.setText(this.controller.s("standard"));
		jTextFieldBezeichnung.setText("");
		// A new record defaults to being the standard.
		jCheckBoxStandard.setSelected(true);
		
		dlgInitialisiert = true;
	}

	@Override
	public String getPanelTitelEdit()
	{
		return "";
	}

	@Override
	public String getPanelTitelNew()
	{
		return "";
	}
	
    /**
     * uebertraegt den Datensatz in die Gui
     * @param row
     */
	@Override
	public void setObjToGui(DataboxZeile row)
	{
		// A null row changes nothing, so the controls and timestamps keep their previous values.
		if(null == row)
		{
			return;
		}
		this.databoxZeile = row;
		// Empty timestamps in the record leave the construction-time values in place.
		if(false == row.get(0).isEmpty())	{this.timestampErstellt = row.get(0);}
		if(false == row.get(2).isEmpty())	{this.timestampGeaendert = row.get(2);}
		
		jTextFieldBezeichnung.setText(row.get(6)); //Bezeichnung
		
		//Standard?
		if(row.get(4).equals("J"))
		{
			jCheckBoxStandard.setSelected(true);
		}
		else
		{
			// Any value other than "J", including empty, clears the box.
			jCheckBoxStandard.setSelected(false);
		}
	}
	/**
	 * Uebernimmt die Daten aus der GUI in den Datensatz 
	 * @param row
	 */
	@Override
	public void setGuiToObj(DataboxZeile row)
	{
		// Column 0 gets the creation time; column 2 depends on whether the row already has one.
		row.set(0, this.timestampErstellt);
		// An empty change time is filled with the creation time; a present one is replaced by the
		// current time.
		if(row.get(2).isEmpty())
		{
			row.set(2, this.timestampErstellt);
		}
		else
		{
			row.set(2, TmTimestamp.getCurTimeStamp());
		}
		
		row.set(6, jTextFieldBezeichnung.getText());
			
		// Standard
		if(jCheckBoxStandard.isSelected() == true)
		{
			// Every other row of table 10031 marked "J" is compared by id, set to "N" and written
			// back at once through updateTabelle.
			List<DataboxZeile> liste = controller.getData().getTabelle(10031, 0).getZeilenForUpdate();
			
			for(DataboxZeile zeile : liste)
			{
				//wenn jetzt ein anderer auf J steht und nicht der aktuelle
				if(zeile.get(4).equals("J") && zeile.getId() != row.getId())
				{
					zeile.set(4, "N");
					controller.getData().updateTabelle(10031, zeile);
				}
			}
			row.set(4, "J");
		}
		else
		{
			// Unchecking sets only this record to "N"; no other record is made standard in its
			// place.
			row.set(4, "N");
		}
	}
	/**
	 * 
	 * @return true, wenn die Eingaben ok sind
	 */
	@Override
	public boolean sindEingabenKorrekt()
	{
		FehlerMeldungController fehler = new FehlerMeldungController(controller);
		
		// Whitespace-only input counts as empty.
		if(jTextFieldBezeichnung.getText().trim().isEmpty())
			fehler.addFehlerLeeresFeld(controller.s("bezeichnung"));
		
		// On error the collected message is shown before false is returned.
		if(fehler.istFehlerhaft()) {fehler.showFehlermeldung(); return false;}
		return true;
	}
	//---------------------------------------------------------------------------------------
	@Override
	public JPanel getPanel()
	{
		return this;
	}
	//----------------------------------------------------------------------------------
	@Override
	public boolean tabEscFragen()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public String tabFrageTitle()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public String tabFrageMess()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public boolean tabEscClickSave()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public void tabEscClickCancel()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public void feldeGeaendert(int modus)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public boolean isFormInitialisiert()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public void tabClose(int index)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public DataboxZeile getObj()
	{
		return databoxZeile;
	}

	public void setEnterKeyListener(IListener listener)
	{
		this.enterListener = listener;
		// The listener is stored and registered on the designation field through TmListeners.
		TmListeners.initEnterListener(listener, jTextFieldBezeichnung);
	}
}
