/*
 * Builds the Swing form for creating or editing one invoice: general data, recipient address,
 * totals and a table of the invoice's positions. The constructor lays out the components and fills
 * the combos from lookup tables 10005, 10006, 10014 and 10015. It then either draws a fresh
 * invoice number or copies the columns of the given row into the fields, and only afterwards
 * attaches the change listeners. The selection dialogs and the static helpers write a chosen
 * customer, health insurance or patient back into the fields, and payerKey records which kind of
 * recipient is set. validateInput checks the number and the date, while saveData copies the fields
 * into the invoice row by column index and may add a name entry and a new customer with address,
 * e-mail and phone rows.
 */
package quavalia.events;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import quavalia.app.patient.list.PatientSettingsPanel;
import quavalia.app.settings.lists.invoice.InvoiceNameSettingsPanel;
import quavalia.app.settings.lists.invoice.InvoiceStatusSettingsPanel;
import quavalia.krankenkasse.KrankenkasseDetailPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.databox.Databox_Combobox;
import galribex.databox.tabelle.TabellenModell;
import galribex.databox.tabelle.TmTabelle;
import galribex.einstellungen.miListe.DialogEinstellungenDict;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PE_TAB;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;
import galribex.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import galribex.gui.FehlerMeldungController;
import galribex.gui.standard.TmPanelMerkmale;
import galribex.tmUtils.TmBetrag;
import galribex.tmUtils.TmDatum;
import galribex.tmUtils.TmListeners;
import galribex.tmUtils.TmTimestamp;
import galribex.tmUtils.TmUtils;
import galribex.tmUtils.TmZahl;
import galribex.tmUtils.TmZeit;

/**
 * Several components and fields are package-private rather than private, so classes in
 * quavalia.events can read and change the form through the panel reference they are constructed
 * with. State is shared between the form fields and payerKey. A recipient chosen through a dialog
 * changes both, and saveData reads both.
 */
public final class InvoiceEditPanel extends JPanel{
   
   // controller:
   Controller controller;
   /**
    * Holds the row of an existing invoice, or null for a new one; the constructor branches on
    * this. Columns are read by index: 0 and 2 timestamps, 4 name, 6 date, 8 number, 27 status, 28
    * to 38 customer number, name, address, salutation, greeting, e-mail and phone, 44 and 45 net
    * and gross, 66 the payer key.
    */
   private DataboxZeile invoiceRow;
   /**
    * Identifies this invoice in column 0 of table 10000. numberExists skips rows carrying it, so
    * an invoice never collides with its own number, and saveData writes it back into column 0.
    */
   private String  creationTimestamp;
   /**
    * Shown only in the last-update labels. It starts equal to creationTimestamp and takes column 2
    * of an existing row when that column is not empty. saveData computes column 2 itself and does
    * not read this field.
    */
   private String  updateTimestamp;
   /**
    * The owning InvoiceEditor, handed to TmListeners.initListener with mode 0 for every editable
    * field of the form.
    */
   InterfacePanel_Edit editPanel;
   
   /**
    * Condition on column 3 of the position table. The same column is matched by updateSums and
    * filled with the invoice id by createPosition, so all three must agree on it.
    */
   private PanelEinstellungListe_Filter_BenDef filter;
   /**
    * Model behind itemTable returned by TmTabelle.setTabMod; updateButtons turns selected row
    * indices into position rows through getObjNachIndex.
    */
   TabellenModell tableModel;
   /**
    * Table id of the customers: used by customerNumberExists, the standard payer path and saveData.
    */
   int customerTableId = 1120;
   /**
    * The invoice id given to the constructor. Positions refer to it as text in column 3, so 42
    * matches "42" but not "042".
    */
   int parentId;
   /**
    * Empty when the customer is also the recipient. Otherwise it is "KK:" followed by an insurance
    * name or "PAT:" followed by a customer number. updatePayerInfo derives the label from the
    * prefix, applyCustomer refuses to overwrite the address while it is set, and saveData stores
    * it in column 66.
    */
   String payerKey = "";
   /**
    * Static, so each new panel overwrites the value for every instance with the text from
    * controller.s("allgemein").
    */
   public static String generalTitle;
   /**
    * False while the constructor fills the fields; the comment at the end of the constructor
    * describes when it changes afterwards.
    */
   boolean listenersActive = false;


   
  /**
   * The order of steps matters. initComponents must run first, because every component field is
   * null until then. The listeners are attached only after all fields hold their default or loaded
   * values. invoiceId becomes parentId and selects the positions the table shows.
   */
  public InvoiceEditPanel(Controller controller, InvoiceEditor invoiceEditor
        ,DataboxZeile invoiceRow,final int invoiceId, final String creationTimestamp) {
      initComponents();
      this.controller = controller;
      this.editPanel = invoiceEditor;
      this.invoiceRow = invoiceRow;
      this.creationTimestamp = creationTimestamp;
      this.parentId = invoiceId;
      
      // table and filter 
      addExtraButton.setToolTipText(controller.s("hinzufuegen"));
      deleteButton.setToolTipText(controller.s("loeschen"));
      editButton.setToolTipText(controller.s("aendern"));
      settingsButton.setToolTipText(controller.s("einstellungen"));
          
      filter = new PanelEinstellungListe_Filter_BenDef(controller);
      // The position table is limited to rows whose column 3 equals the invoice id, so an id with
      // no positions yet shows an empty table.
      filter.addBedingung(3, Integer.toString(parentId));
      // Binds table 10001, variant 0, to itemTable through the filter. The settings popup built
      // below uses the same table id, variant and model, so both stay in step.
      tableModel = TmTabelle.setTabMod(controller
              , 10001, 0, itemTable, filter);
      
      // event-handling:
      
      addUnbilledButton.addActionListener(new AddingUnbilled(this, itemTable, countLabel));
      // Each action class receives the panel, the table and the count label.
      addExtraButton.addActionListener(new AddingExtra(this, itemTable, countLabel));
      deleteButton.addActionListener(new Deleting(this, itemTable, countLabel));
      editButton.addActionListener(new Editing(this, itemTable, countLabel));
      TmTabelle.initEinstPopup(controller, settingsButton, 10001
              , 0, tableModel, itemTable);

      // Runs once here with no row selected, so edit and delete start disabled. The selection
      // listener and mouse handler registered next are constructed with this panel.
      updateButtons();
      ListSelectionListener handler = new ListSelectionLis(this);
      itemTable.getSelectionModel().addListSelectionListener(handler);
      itemTable.addMouseListener(new MausHandler(this));
      
      // The row count is shown in brackets after TmZahl formatting; for example three rows give
      // "[3]".
      if (countLabel != null) countLabel.setText("[" + TmZahl.getZahlToString(controller,itemTable.getRowCount()) 
              + "]");
     // table ende          
      
      generalTitle = controller.s("allgemein");
      ((TitledBorder)generalPanel.getBorder()).setTitle(controller.s("stammdaten"));
      // Captions come from controller.s keys. Label texts get a trailing colon appended here,
      // while button texts are used as returned.
      nameSelectButton.setText(controller.s("auswaehlen..."));
      customerSelectButton.setText(controller.s("auswaehlen..."));
      statusSelectButton.setText(controller.s("auswaehlen..."));
      nameLabel.setText(controller.s("bezeichnung") + ":");
      numberLabel.setText(controller.s("nummer") + ":");
      statusLabel.setText(controller.s("status") + ":");
      invoiceDateLabel.setText(controller.s("rechnungsdatum") + ":");
      createdLabel.setText(controller.s("createdt") + ":");
      lastUpdateLabel.setText(controller.s("updatedt") + ":");
      ((TitledBorder) patientPanel.getBorder()).setTitle(controller.s("patient"));
      customerNumberLabel.setText(controller.s("nummer") + ":");
      payerLabel.setText(controller.s("rechnungsempfaenger") + ":");
      payerSelectButton.setText(controller.s("auswaehlen..."));
      payerInfoLabel.setText("");
      patientLabel.setText(controller.s("patient") + ":");
      streetLabel.setText(controller.s("strasse,_hausnummer") + ":");
      zipLabel.setText(controller.s("postleitzahl") + ":");
      cityLabel.setText(controller.s("ort") + ":");
      countryLabel.setText(controller.s("land") + ":");
      salutationLabel.setText(controller.s("anrede") + ":");
      emailLabel.setText(controller.s("e-mail") + ":");
      phoneLabel.setText(controller.s("telefon") + ":");
      ((TitledBorder) sumPanel.getBorder()).setTitle(controller.s("summe"));
      netLabel.setText(controller.s("netto") + ":");
      grossLabel.setText(controller.s("brutto") + ":");
      // Both sum rows show the currency sign from the controller next to their amount.
      netCurrencyLabel.setText(controller.getWaehrungszeichen());
      grossCurrencyLabel.setText(controller.getWaehrungszeichen());
      ((TitledBorder) itemsPanel.getBorder()).setTitle(controller.s("rechnungspositionen"));
      addUnbilledButton.setText(controller.s("nicht_abgerechnete_leistungen"));
      addExtraButton.setText(controller.s("zusatzleistung"));
      
      // The read-only total fields take the panel's background color instead of the usual field
      // color.
      netField.setBackground(getBackground());
      grossField.setBackground(getBackground());
      
      // Both timestamps start from the constructor argument. For an existing invoice they are
      // replaced below from columns 0 and 2 when those are not empty, and the four labels are set
      // again.
      updateTimestamp = this.creationTimestamp;

      createdDateLabel.setText( TmDatum.getGuiDatumAusTS(controller, creationTimestamp));
      createdTimeLabel.setText( TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), creationTimestamp));
      updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updateTimestamp));
      updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updateTimestamp));
      
      // Fills the name combo from column 6 of table 10005 and preselects the first row whose
      // column 4 is "J". If no row is flagged, the combo keeps the selection fillComboAusDatabox
      // left. An existing invoice later replaces it with its own column 4.
      Databox_Combobox.fillComboAusDatabox(controller,
              nameCombo, 10005, 0, 6);
      for(DataboxZeile rechnungsArtZeile : controller.getData().getTabelle(10005, 0).getZeilen()){
         if(rechnungsArtZeile.get(4).equals("J")){
            TmUtils.setComboItem(rechnungsArtZeile.get(6), nameCombo);
            break;
         }
      }
      
      // Status choices come from column 2 of table 10006, and saveData writes the combo back into
      // the same lookup.
      Databox_Combobox.fillComboAusDatabox(controller,
              statusCombo, 10006, 0, 2);
      
      // Defaults for a new invoice are today's date and empty fields; the edit branch below
      // overwrites them with stored values.
      invoiceDateField.setText(TmDatum.getCurDatum(controller));
      numberField.setText("");
      customerNumberField.setText("");
      lastNameField.setText("");
      firstNameField.setText("");
      streetField.setText("");
      zipField.setText("");
      cityField.setText("");
      
      // Country and salutation come from column 2 of tables 10014 and 10015, the same columns
      // saveData writes back.
      Databox_Combobox.fillComboAusDatabox(controller,
              countryCombo, 10014, 0, 2);
      Databox_Combobox.fillComboAusDatabox(controller,
              salutationCombo, 10015, 0, 2);
      
      greetingField.setText("");
      emailField.setText("");
      phoneField.setText("");
      netField.setText("");
      grossField.setText("");
      
      payerKey = "";
      // payerKey is empty at this point, so this clears the recipient label.
      updatePayerInfo();
      
      //*******************************************************************
      // Pruefen, ob neue Rechnung oder Aenderung einer bereits existierenden Rechnung
      
      TmPanelMerkmale panelTmPanelMerkmale =
      new TmPanelMerkmale(controller, parentId, 10002, 0, 
                           10003, 0, 10004, 0);
      // Builds the feature panel for this invoice id from tables 10002, 10003 and 10004 and places
      // it in merkmalePanel.
      panelTmPanelMerkmale.integrateIn(merkmalePanel);      
      //Daten Laden
      if (invoiceRow == null) {
         // For a new invoice the number is the prefix plus the stored counter plus one, skipping
         // numbers another invoice already uses. Example: prefix "R-", counter 41 and "R-42" taken
         // gives "R-43", and 43 is stored. A missing prefix setting counts as empty.
         String prefix = controller.getEinstellung("num.praefix.10000");
         if (prefix == null) prefix = "";
         int nummer = controller.getEinstellungInt("num.nummer.10000") + 1;
         while (numberExists(prefix + nummer)) {
            nummer++;
         }
         // The counter is stored at once, before anything is saved, so opening a new invoice
         // advances it even if the form is then closed without saving.
         controller.setEinstellung("num.nummer.10000", Integer.toString(nummer));

         numberField.setText(prefix + nummer);
      } else {
         // Empty timestamp columns keep the value given to the constructor, so the labels always
         // show a timestamp.
         if (!invoiceRow.get(0).isEmpty())
            this.creationTimestamp = invoiceRow.get(0);
         if (!invoiceRow.get(2).isEmpty())
            updateTimestamp = invoiceRow.get(2);

         createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, this.creationTimestamp));
         createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), this.creationTimestamp));
         updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updateTimestamp));
         updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updateTimestamp));
                
         // Columns are read by fixed index, and saveData writes the same indices. Any change to
         // the column layout has to be made in both places.
         TmUtils.setComboItem(invoiceRow.get(4), nameCombo);
         TmUtils.setComboItem(invoiceRow.get(27), statusCombo);
         
         // The date is stored in database form and converted here for display; the amounts in
         // columns 44 and 45 go through TmBetrag in the same way.
         invoiceDateField.setText(TmDatum.dbToGui(controller, invoiceRow.get(6)));
         numberField.setText(invoiceRow.get(8));

         customerNumberField.setText(invoiceRow.get(28));
         lastNameField.setText(invoiceRow.get(29));
         firstNameField.setText(invoiceRow.get(30));
         streetField.setText(invoiceRow.get(31));
         zipField.setText(invoiceRow.get(32));

         cityField.setText(invoiceRow.get(33));
         TmUtils.setComboItem(invoiceRow.get(34), countryCombo);
         TmUtils.setComboItem(invoiceRow.get(35), salutationCombo);
         greetingField.setText(invoiceRow.get(36));

         emailField.setText(invoiceRow.get(37));
         phoneField.setText(invoiceRow.get(38));
         // Restores the recipient kind, so the recipient label matches the stored key.
         payerKey = invoiceRow.get(66);
         updatePayerInfo();


         netField.setText(TmBetrag.dbToGui(controller, invoiceRow.get(44)));
         grossField.setText(
                 TmBetrag.dbToGui(controller, invoiceRow.get(45)));
      }
      
      // Every field, including the read-only totals, reports to the owning editor with mode 0.
      TmListeners.initListener(editPanel, nameCombo, 0);
      TmListeners.initListener(editPanel, statusCombo, 0);
      TmListeners.initListener(editPanel, invoiceDateField, 0);
      TmListeners.initListener(editPanel, numberField, 0);
      TmListeners.initListener(editPanel, customerNumberField, 0);
      TmListeners.initListener(editPanel, lastNameField, 0);
      TmListeners.initListener(editPanel, firstNameField, 0);
      TmListeners.initListener(editPanel, streetField, 0);
      TmListeners.initListener(editPanel, zipField, 0);
      TmListeners.initListener(editPanel, cityField, 0);
      TmListeners.initListener(editPanel, countryCombo, 0);
      TmListeners.initListener(editPanel, salutationCombo, 0);
      TmListeners.initListener(editPanel, greetingField, 0);
      TmListeners.initListener(editPanel, emailField, 0);
      TmListeners.initListener(editPanel, phoneField, 0);
      TmListeners.initListener(editPanel, netField, 0);
      TmListeners.initListener(editPanel, grossField, 0);   
      // The last-name and customer-number fields also get a listener with mode 1, built around
      // this panel.
      TmListeners.initListener(new Patient_Tastatur(this), lastNameField,
              1);
      TmListeners.initListener(new CustomerNumber_Tastatur(this), customerNumberField,
              1);
      
      // Leaves listenersActive true for the rest of the panel's life. fillFromPatient and
      // applyHealthInsurance lower it only around the write to lastNameField, which is the field
      // the Patient_Tastatur listener is attached to. They raise it again straight after that
      // write.
      listenersActive = true;
   }

    /**
     * Creates every component and arranges four titled areas with GroupLayout. General data and
     * patient data sit on the left with the feature panel beneath them, and totals and the
     * position table sit on the right. The constructor sets the texts and models given here again.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        generalPanel = new JPanel();
        nameLabel = new JLabel();
        numberLabel = new JLabel();
        numberField = new JTextField();
        nameCombo = new JComboBox<>();
        nameSelectButton = new JButton();
        invoiceDateLabel = new JLabel();
        invoiceDateField = new JTextField();
        createdLabel = new JLabel();
        createdTimeLabel = new JLabel();
        updatedDateLabel = new JLabel();
        updatedTimeLabel = new JLabel();
        lastUpdateLabel = new JLabel();
        createdDateLabel = new JLabel();
        statusCombo = new JComboBox<>();
        statusLabel = new JLabel();
        statusSelectButton = new JButton();
        merkmalePanel = new JPanel();
        patientPanel = new JPanel();
        customerNumberLabel = new JLabel();
        customerNumberField = new JTextField();
        customerSelectButton = new JButton();
        payerLabel = new JLabel();
        payerSelectButton = new JButton();
        payerInfoLabel = new JLabel();
        patientLabel = new JLabel();
        lastNameField = new JTextField();
        firstNameField = new JTextField();
        streetField = new JTextField();
        streetLabel = new JLabel();
        zipField = new JTextField();
        cityField = new JTextField();
        countryCombo = new JComboBox<>();
        zipLabel = new JLabel();
        countryLabel = new JLabel();
        salutationCombo = new JComboBox<>();
        salutationLabel = new JLabel();
        greetingField = new JTextField();
        emailField = new JTextField();
        phoneField = new JTextField();
        emailLabel = new JLabel();
        phoneLabel = new JLabel();
        cityLabel = new JLabel();
        sumPanel = new JPanel();
        netLabel = new JLabel();
        grossLabel = new JLabel();
        netField = new JTextField();
        grossField = new JTextField();
        netCurrencyLabel = new JLabel();
        grossCurrencyLabel = new JLabel();
        itemsPanel = new JPanel();
        itemScrollPane = new JScrollPane();
        itemTable = new JTable();
        addUnbilledButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        countLabel = new JLabel();
        settingsButton = new JButton();
        addExtraButton = new JButton();

        generalPanel.setBorder(BorderFactory.createTitledBorder("Allgemeine Information"));

        nameLabel.setText("Bezeichnung:");

        numberLabel.setText("Nummer:");

        numberField.setText("jTextField3");

        // Editable, so a name not yet in table 10005 can be typed; saveData then adds it to that
        // table as a new entry.
        nameCombo.setEditable(true);
        nameCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        nameSelectButton.setText("auswählen...");
        // Each select button forwards to its own handler method, which opens a list dialog.
        nameSelectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nameSelectButtonActionPerformed(evt);
            }
        });

        invoiceDateLabel.setText("Rechnungsdatum:");

        invoiceDateField.setText("jTextField1");

        createdDateLabel.setText("jLabel8");

        createdTimeLabel.setText("jLabel9");

        updatedDateLabel.setText("jLabel10");

        updatedTimeLabel.setText("jLabel11");

        createdLabel.setText("Createdt:");

        lastUpdateLabel.setText("Last Update:");

        statusCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        statusLabel.setText("Status:");

        statusSelectButton.setText("auswählen...");
        statusSelectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                statusSelectButtonActionPerformed(evt);
            }
        });

        // Labels form a trailing-aligned column, and fields and buttons share a second column. The
        // name combo is at least 286 wide and grows, the status combo grows, and the number and
        // date fields keep fixed widths of 133 and 92.
        javax.swing.GroupLayout generalPanelLayout = new javax.swing.GroupLayout(generalPanel);
        generalPanel.setLayout(generalPanelLayout);
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(generalPanelLayout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(invoiceDateLabel)
                    .addComponent(numberLabel)
                    .addComponent(nameLabel)
                    .addComponent(createdLabel)
                    .addComponent(lastUpdateLabel)
                    .addComponent(statusLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(generalPanelLayout.createSequentialGroup()
                        .addComponent(nameCombo, 0, 286, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nameSelectButton))
                    .addGroup(generalPanelLayout.createSequentialGroup()
                        .addComponent(statusCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(statusSelectButton))
                    .addGroup(generalPanelLayout.createSequentialGroup()
                        .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(generalPanelLayout.createSequentialGroup()
                                .addComponent(updatedDateLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(updatedTimeLabel))
                            .addComponent(invoiceDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(generalPanelLayout.createSequentialGroup()
                                .addComponent(createdDateLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(createdTimeLabel))
                            .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows run name, number, status, date, created and last update, each aligned on the
        // baseline; the gap at the bottom absorbs extra height.
        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameSelectButton))
                .addGap(8, 8, 8)
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusLabel)
                    .addComponent(statusSelectButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(invoiceDateLabel)
                    .addComponent(invoiceDateField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(createdDateLabel)
                    .addComponent(createdTimeLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(updatedDateLabel)
                    .addComponent(updatedTimeLabel)
                    .addComponent(lastUpdateLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // BorderLayout holds the feature panel that the constructor integrates.
        merkmalePanel.setLayout(new BorderLayout());

        patientPanel.setBorder(BorderFactory.createTitledBorder("Patient"));

        // Bold Tahoma 13 sets the customer-number and salutation labels apart from the other
        // captions.
        customerNumberLabel.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        customerNumberLabel.setText("Kundennummer:");

        customerNumberField.setText("jTextField6");

        customerSelectButton.setText("auswählen...");
        customerSelectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                customerSelectButtonActionPerformed(evt);
            }
        });

        payerLabel.setText("Rechnungsempfaenger:");

        payerSelectButton.setText("auswaehlen...");
        payerSelectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                payerSelectButtonActionPerformed(evt);
            }
        });

        payerInfoLabel.setText("jLabel26");

        patientLabel.setText("Patient:");

        lastNameField.setText("jTextField7");

        firstNameField.setText("jTextField8");

        streetField.setText("jTextField9");

        streetLabel.setText("Straße, Hausnummer:");

        zipField.setText("jTextField10");

        cityField.setText("jTextField11");

        // Country and salutation accept typed values, which saveData pushes into lookup tables
        // 10014 and 10015.
        countryCombo.setEditable(true);
        countryCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        zipLabel.setText("Postleitzahl:");

        countryLabel.setText("Land:");

        salutationCombo.setEditable(true);
        salutationCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        salutationLabel.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        salutationLabel.setText("Anrede:");

        greetingField.setText("jTextField12");

        emailField.setText("jTextField13");

        phoneField.setText("jTextField14");

        emailLabel.setText("E-Mail:");

        phoneLabel.setText("Telefon:");

        cityLabel.setText("Ort:");

        javax.swing.GroupLayout patientPanelLayout = new javax.swing.GroupLayout(patientPanel);
        patientPanel.setLayout(patientPanelLayout);
        // Fields stretch to the panel width except customer number at 88 and zip at 85. The city
        // label and field share the zip row, and the recipient label sits to the right of its
        // button.
        patientPanelLayout.setHorizontalGroup(
            patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(patientPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(patientLabel)
                    .addComponent(customerNumberLabel)
                    .addComponent(payerLabel)
                    .addComponent(streetLabel)
                    .addComponent(zipLabel)
                    .addComponent(countryLabel)
                    .addComponent(salutationLabel)
                    .addComponent(emailLabel)
                    .addComponent(phoneLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lastNameField)
                    .addComponent(firstNameField)
                    .addComponent(streetField)
                    .addComponent(countryCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(patientPanelLayout.createSequentialGroup()
                        .addComponent(salutationCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(greetingField, javax.swing.GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))
                    .addComponent(emailField)
                    .addComponent(phoneField)
                    .addGroup(patientPanelLayout.createSequentialGroup()
                        .addComponent(customerNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(customerSelectButton)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(patientPanelLayout.createSequentialGroup()
                        .addComponent(payerSelectButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(payerInfoLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(patientPanelLayout.createSequentialGroup()
                        .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cityField)))
                .addContainerGap())
        );
        // From top to bottom the rows are customer number, recipient, name, first name, street,
        // zip and city, country, salutation with greeting, e-mail and phone; the two 18-pixel gaps
        // group them.
        patientPanelLayout.setVerticalGroup(
            patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(patientPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(customerNumberLabel)
                    .addComponent(customerNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(customerSelectButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(payerLabel)
                    .addComponent(payerSelectButton)
                    .addComponent(payerInfoLabel))
                .addGap(18, 18, 18)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(patientLabel)
                    .addComponent(lastNameField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(firstNameField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(streetField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(streetLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(zipLabel)
                    .addComponent(cityLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(countryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(countryLabel))
                .addGap(18, 18, 18)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(salutationCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(greetingField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(salutationLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(emailField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(phoneField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(phoneLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        sumPanel.setBorder(BorderFactory.createTitledBorder("Summe"));

        netLabel.setText("Netto:");

        grossLabel.setText("Brutto:");

        // The totals are display-only. updateSums fills them from the positions, and saveData
        // parses them back into columns 44 and 45.
        netField.setEditable(false);
        netField.setHorizontalAlignment(SwingConstants.RIGHT);
        netField.setText("jTextField2");

        grossField.setEditable(false);
        grossField.setHorizontalAlignment(SwingConstants.RIGHT);
        grossField.setText("jTextField4");

        netCurrencyLabel.setText("jLabel7");

        grossCurrencyLabel.setText("jLabel12");

        // Three columns of labels, amount fields and currency signs, with net above gross.
        javax.swing.GroupLayout summePanelLayout = new javax.swing.GroupLayout(sumPanel);
        sumPanel.setLayout(summePanelLayout);
        summePanelLayout.setHorizontalGroup(
            summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(summePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(grossLabel)
                    .addComponent(netLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(netField)
                    .addComponent(grossField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(netCurrencyLabel)
                    .addComponent(grossCurrencyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        summePanelLayout.setVerticalGroup(
            summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(summePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(netLabel)
                    .addComponent(netField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(netCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(grossLabel)
                    .addGroup(summePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(grossField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(grossCurrencyLabel)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        itemsPanel.setBorder(BorderFactory.createTitledBorder("Artikeln"));

        // The constructor replaces this model through TmTabelle.setTabMod; only the row height of
        // 20 set next remains.
        itemTable.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        itemTable.setRowHeight(20);
        itemScrollPane.setViewportView(itemTable);

        // Icons are loaded by name from the classpath root; the add-unbilled and extra buttons
        // share one image.
        addUnbilledButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        addUnbilledButton.setText("Nicht abgerechnete Leistungen");
        addUnbilledButton.setToolTipText("");
        addUnbilledButton.setName(""); // NOI18N
        addUnbilledButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addUnbilledButtonActionPerformed(evt);
            }
        });

        editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editButton.setToolTipText("");
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        countLabel.setText("[0]");

        settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        addExtraButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        addExtraButton.setText("Zusatzleistung");
        addExtraButton.setToolTipText("");
        addExtraButton.setName("");
        addExtraButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addExtraButtonActionPerformed(evt);
            }
        });

        // The button row sits above the table: add unbilled, extra, delete (32 wide) and edit (31
        // wide). A stretching gap then pushes the count label and the settings button to the right
        // edge.
        javax.swing.GroupLayout artikelPanelLayout = new javax.swing.GroupLayout(itemsPanel);
        itemsPanel.setLayout(artikelPanelLayout);
        artikelPanelLayout.setHorizontalGroup(
            artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(artikelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(itemScrollPane)
                    .addGroup(artikelPanelLayout.createSequentialGroup()
                        .addComponent(addUnbilledButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addExtraButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(countLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Buttons are 30 high, and the table's scroll pane starts at 503 and takes all extra
        // height.
        artikelPanelLayout.setVerticalGroup(
            artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, artikelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(artikelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addUnbilledButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(addExtraButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(settingsButton)
                    .addComponent(countLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(itemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The left column (general, patient and the 548-wide feature panel) sits beside the right
        // column (totals over items). Vertically, the feature panel and the item panel absorb
        // extra height.
        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(generalPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(patientPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(merkmalePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 548, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sumPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(itemsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(sumPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(itemsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(generalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(patientPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(merkmalePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
    }//GEN-END:initComponents

    private void editButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editButtonActionPerformed
    }//GEN-LAST:event_editButtonActionPerformed

    private void deleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
    }//GEN-LAST:event_deleteButtonActionPerformed

    private void settingsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_settingsButtonActionPerformed
    }//GEN-LAST:event_settingsButtonActionPerformed

    /**
     * Opens the invoice name list in a dialog with the detail area hidden, table variant 1 and
     * size 550 by 600. The result goes to a NameSelectCallback built with this panel.
     */
    private void nameSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_nameSelectButtonActionPerformed
        InvoiceNameSettingsPanel namePanel = new InvoiceNameSettingsPanel(controller);
        PanelEinstellungListeConfig config = namePanel.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, namePanel, null), new NameSelectCallback(this));
        dict.setVisible(true);
    }//GEN-LAST:event_nameSelectButtonActionPerformed

    /**
     * Same dialog setup as for names, but without choosing a table variant, and with a
     * StatusSelectCallback built with this panel.
     */
    private void statusSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_statusSelectButtonActionPerformed
        InvoiceStatusSettingsPanel statusPanel = new InvoiceStatusSettingsPanel(controller);
        PanelEinstellungListeConfig config = statusPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, statusPanel, null), new StatusSelectCallback(this));
        dict.setVisible(true);
    }//GEN-LAST:event_statusSelectButtonActionPerformed

    /**
     * Shows the patient list for choosing the customer, with the second filter and the print,
     * export and PDF buttons hidden. The result goes to a CustomerSelectCallback built with this
     * panel.
     */
    private void customerSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_customerSelectButtonActionPerformed
        PatientSettingsPanel patientListPanel = new PatientSettingsPanel(controller);
        PanelEinstellungListeConfig config = patientListPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setFilter2Hide(true);
        config.setButtonPrintHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setDialogSize(new Dimension(750, 600));
        DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, patientListPanel, null), new CustomerSelectCallback(this));
        dict.setVisible(true);
    }//GEN-LAST:event_customerSelectButtonActionPerformed

    /**
     * Asks for the recipient kind with four buttons; the returned index is the position in
     * options: 0 health insurance, 1 patient, 2 standard, 3 cancel. Cancel and closing the dialog,
     * which returns -1, match no branch and change nothing.
     */
    private void payerSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_payerSelectButtonActionPerformed
        String krankenkasse = controller.s("krankenkasse") + "...";
        String patient = controller.s("patient") + "...";
        String standard = controller.s("standard");
        String abbrechen = controller.s("abbrechen");
        Object[] options = {krankenkasse, patient, standard, abbrechen};
        int choice = JOptionPane.showOptionDialog(this, controller.s("rechnungsempfaenger") + ":",
                controller.s("rechnungsempfaenger"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[0]);
        // Shows the health insurance list in a 750 by 600 dialog, with the result going to a
        // HealthInsuranceSelectCallback built with this panel.
        if (choice == 0) {
            KrankenkasseDetailPanel insurancePanel = new KrankenkasseDetailPanel(controller);
            PanelEinstellungListeConfig config = insurancePanel.getConfig();
            config.setPanelDetailHide(true);
            config.setDialogSize(new Dimension(750, 600));
            DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                    new PE_TAB(controller, insurancePanel, null), new HealthInsuranceSelectCallback(this));
            dict.setVisible(true);
            return;
        }
        // Same list setup as customerSelectButtonActionPerformed, but the result goes to a
        // PatientPayerSelectCallback.
        if (choice == 1) {
            PatientSettingsPanel patientListPanel = new PatientSettingsPanel(controller);
            PanelEinstellungListeConfig config = patientListPanel.getConfig();
            config.setPanelDetailHide(true);
            config.setTabellenVariante(1);
            config.setFilter2Hide(true);
            config.setButtonPrintHide(true);
            config.setButtonExportHide(true);
            config.setButtonPDFHide(true);
            config.setDialogSize(new Dimension(750, 600));
            DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                    new PE_TAB(controller, patientListPanel, null), new PatientPayerSelectCallback(this));
            dict.setVisible(true);
            return;
        }
        if (choice == 2) {
            // Standard: Rechnungsempfaenger ist der Kunde selbst
            payerKey = "";
            // payerKey is cleared before the lookup because applyCustomer fills the address only
            // while payerKey is empty.
            updatePayerInfo();
            // Finds the customer by column 4 of the customer table and applies the first match. If
            // none matches, only the recipient label is cleared, and the fields keep the previous
            // recipient's data.
            String kundennummer = customerNumberField.getText();
            for (DataboxZeile kunde : controller.getData().getTabelle(customerTableId, 0).getZeilen()) {
                if (kunde.get(4).equals(kundennummer)) {
                    applyCustomer(kunde);
                    return;
                }
            }
        }
    }//GEN-LAST:event_payerSelectButtonActionPerformed

    private void addUnbilledButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addUnbilledButtonActionPerformed
    }//GEN-LAST:event_addUnbilledButtonActionPerformed

    private void addExtraButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addExtraButtonActionPerformed
    }//GEN-LAST:event_addExtraButtonActionPerformed

    /**
     * Scans table 10000 and compares column 8 with the given number. Rows whose column 0 equals
     * creationTimestamp are the invoice itself and do not count. Example: while editing invoice T1
     * numbered "R-7" the result is false, but another row T2 also holding "R-7" makes it true. The
     * comparison is exact, so "r-7" and "R-7" differ.
     */
    private boolean numberExists(String kombiniert) {
      // Suche identische Rechnungsummer
      boolean gefunden = false;
      for (DataboxZeile zeile : controller.getData().getTabelle(10000, 0).getZeilen()) {
         if (zeile.get(8).equals(kombiniert) && !zeile.get(0).equals(creationTimestamp)) {
                  gefunden = true;
                  break;
            }
         }
      return gefunden;
   }

    /**
     * Copies the form into the given row by column index, then may create rows in other tables; it
     * does no checks of its own, since the number and date checks are in validateInput. The combo
     * lookups are saved first so that typed country, salutation and status values enter their
     * lists.
     */
    public final void saveData(DataboxZeile invoice) {
      Databox_Combobox.saveComboToDataboxLookup(controller, countryCombo, 10014, 
                            0, 2);
      Databox_Combobox.saveComboToDataboxLookup(controller, salutationCombo, 10015, 0, 
                            2);
      Databox_Combobox.saveComboToDataboxLookup(controller, statusCombo, 10006, 0, 
                            2);
      // Column 0 gets the creation timestamp. Column 2 gets the same value on the first save and
      // the current time on every later one.
      invoice.set(0, creationTimestamp);
      if (invoice.get(2).isEmpty()) {
         invoice.set(2, creationTimestamp);
      } else {
         invoice.set(2, TmTimestamp.getCurTimeStamp());
      }
      invoice.set(4, TmUtils.getComboValue(nameCombo));
      invoice.set(27, TmUtils.getComboValue(statusCombo));

      // A date that cannot be converted, including an empty one, comes back as null and is stored
      // as an empty string; validateInput rejects non-empty dates that fail to convert.
      String int_datum = TmDatum.guiToDb(controller, invoiceDateField.getText());
      if (int_datum == null) {
         invoice.set(6, "");
      } else {
         invoice.set(6, int_datum);
      }

      invoice.set(8, numberField.getText());
      invoice.set(28, customerNumberField.getText());

      invoice.set(29, lastNameField.getText());
      invoice.set(30, firstNameField.getText());
      invoice.set(31, streetField.getText());
      invoice.set(32, zipField.getText());
      invoice.set(33, cityField.getText());

      invoice.set(34, TmUtils.getComboValue(countryCombo));
      invoice.set(35, TmUtils.getComboValue(salutationCombo));

      invoice.set(36, greetingField.getText());
      invoice.set(37, emailField.getText());
      invoice.set(38, phoneField.getText());
      // Column 66 keeps the recipient kind, so reopening the invoice restores the recipient label.
      invoice.set(66, payerKey);

      // Amounts are parsed from their display form and stored in database form in columns 44 and
      // 45, the reverse of the constructor's dbToGui calls.
      invoice.set(44, TmBetrag.parseGuiToTmbetrag_OhneException(controller, 
                            netField.getText()).getTmbetragToDb());
      invoice.set(45, TmBetrag.parseGuiToTmbetrag_OhneException(controller, 
                            grossField.getText()).getTmbetragToDb());

      //******************************************************************
      // Wenn eine Bezeichnung eingetragen wurde: Neue Bezeichnung in der Liste abspeichern

      String artikelName = TmUtils.getComboValue(this.nameCombo);
      // Only a non-blank name is added. The blank test trims, but the stored value and the
      // duplicate check use the untrimmed text, so names differing in case or surrounding spaces
      // count as new.
      if (!artikelName.trim().isEmpty()) {
         // Doppelten Eintrag suchen
         boolean gefunden = false;
         for (DataboxZeile eintrag : controller.getData().getTabelle(10005, 0).getZeilen()) {
            if (eintrag.get(6).equals(artikelName)) {
               gefunden = true;
               break;
            }
         }
         // Hinzufuegen wenn nicht gefunden
         if (!gefunden) {
            // The new entry is flagged "J" in column 4, the flag the constructor uses to preselect
            // a name for new invoices.
            DataboxZeile eintrag = controller.newDto();
            eintrag.set(0, TmTimestamp.getCurTimeStamp());
            eintrag.set(2, TmTimestamp.getCurTimeStamp());
            eintrag.set(4, "J");
            eintrag.set(6, artikelName);
            controller.getData().add(10005, eintrag);
            // Default-Einstellung setzen:
            for (DataboxZeile vorhanden :
                    controller.getData().getTabelle(10005, 0).getZeilen()) {
               // Clears the flag on the first other row still marked "J" and stops there; the id
               // comparison keeps the new entry from clearing itself. Example: A(J) and B(N) plus
               // the new C(J) end as A(N), B(N), C(J).
               if (vorhanden.get(4).equals("J") 
                     && vorhanden.getId()!= eintrag.getId()) {
                  vorhanden.set(4, "N");
                  controller.getData().updateTabelle(10005, vorhanden);
                  break;
               }
            }
         }
      }
      //Ist kein Rechnungsempfaenger gesetzt, wird der Kunde bei Bedarf in der Kundentabelle angelegt
      if (payerKey.isEmpty()) {
         // Kunde in Kundenliste suchen
         String kundennummer = this.customerNumberField.getText();
         // With no separate recipient, the form's customer number is looked up in column 4. An
         // empty number matches a customer whose column 4 is also empty, and then nothing is
         // created.
         boolean gefunden = false;
         for (DataboxZeile patient : this.controller.getData().getTabelle(customerTableId, 0).getZeilen()) {
            if (patient.get(4).equals(kundennummer)) {
               gefunden = true;
               break;
            }
         }
         // Neuen Kunden hinzufuegen, wenn noch nicht gefunden.
         if (!gefunden) {
            // Basisdaten
            DataboxZeile kunde = this.controller.newDto();
            kunde.set(0, TmTimestamp.getCurTimeStamp());
            kunde.set(2, TmTimestamp.getCurTimeStamp());

            kunde.set(4, kundennummer);
            kunde.set(5, TmUtils.getComboValue(salutationCombo));

            kunde.set(6, greetingField.getText());
            kunde.set(7, "");
            kunde.set(8, "");

            kunde.set(9, "");

            kunde.set(10, "");
            kunde.set(11, "");
            kunde.set(12, "");
            kunde.set(13, "");
            kunde.set(14, "");
            this.controller.getData().add(customerTableId, kunde);

            // Neue Adresse (Privat)

            DataboxZeile adresse = this.controller.newDto();
            adresse.set(0, Integer.toString(kunde.getId()));
            adresse.set(1, TmTimestamp.getCurTimeStamp());
            adresse.set(2, TmTimestamp.getCurTimeStamp());

            adresse.set(3, controller.s("privatadresse"));
            adresse.set(4, lastNameField.getText());
            adresse.set(5, firstNameField.getText());
            adresse.set(6, streetField.getText());

            adresse.set(7, "");
            adresse.set(8, zipField.getText());
            adresse.set(9, cityField.getText());
            adresse.set(10, "");
            adresse.set(11, TmUtils.getComboValue(countryCombo));

            adresse.set(12, "J");

            this.controller.getData().add(1124, adresse);

            // Email hinzufuegen
            DataboxZeile email = this.controller.newDto();
            email.set(0, Integer.toString(kunde.getId()));
            email.set(1, TmTimestamp.getCurTimeStamp());
            email.set(2, TmTimestamp.getCurTimeStamp());

            // E-mail and phone share table 1127 and are told apart only by the text in column 3,
            // from controller.s("e-mail") and controller.s("telefon"). fillFromPatient filters
            // with the same calls, so both must return the same text at save and at load. Column 6
            // is the primary flag: "J" for the e-mail, "N" for the phone.
            email.set(3, controller.s("e-mail"));
            email.set(4, emailField.getText());
            email.set(5, "");

            email.set(6, "J");
            this.controller.getData().add(1127, email);

            // Telefonnummer hinzufuegen
            DataboxZeile telefon = this.controller.newDto();
            telefon.set(0, Integer.toString(kunde.getId()));
            telefon.set(1, TmTimestamp.getCurTimeStamp());
            telefon.set(2, TmTimestamp.getCurTimeStamp());

            telefon.set(3, controller.s("telefon"));
            telefon.set(4, phoneField.getText());
            telefon.set(5, "");
            telefon.set(6, "N");

            this.controller.getData().add(1127, telefon);
         }
      }
    }

    public final boolean validateInput() {
      // Collects field errors so they can be shown together in one message.
      FehlerMeldungController fm = new FehlerMeldungController(controller);
      
      // Pruefe auf doppelte Eintraege: Rechnungsnummer.
      String kombiniert = this.numberField.getText();
      // A duplicate number shows its own dialog and returns false at once, before the date is
      // looked at.
      boolean istSchon = this.numberExists(kombiniert);
      if (istSchon) {
         JOptionPane.showMessageDialog(null,
            controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
            controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
         return false;
      }
      
      // Datum
      String datum;
      // An empty date passes. A non-empty date that guiToDb cannot convert gives null and marks
      // the date field as incorrect.
      if (!this.invoiceDateField.getText().isEmpty()) {
         datum = TmDatum.guiToDb(this.controller, invoiceDateField.getText());
         if (datum == null) {
            fm.addFehlerInkorrektesFeld(controller.s("datum"));
         }
      }
      
        // Returns false only after showing every collected error; true means the number is free
        // and the date is empty or convertible.
        if (fm.istFehlerhaft()) {
        fm.showFehlermeldung();
        return false;
      }
        return true;
    }

   // Prueft, ob die Kundennummer bereits bei einem anderen Kunden vergeben ist
   public final boolean customerNumberExists(String kundennummer, String createdt) {
      // A customer whose column 0 equals createdt is the one being edited and is skipped. The
      // method returns true on the first other customer holding the number.
      for (DataboxZeile kunde : controller.getData().getTabelle(customerTableId, 0).getZeilen()) {
         if (kunde.get(4).equals(kundennummer) && !kunde.get(0).equals(createdt)) {
            return true;
         }
      }
      return false;
   }

   /**
    * The label is the caption for the prefix followed by the key without that prefix: "KK:" drops
    * three characters and "PAT:" drops four. Example: "PAT:1001" shows the text of
    * controller.s("patient") followed by ": 1001". Any other key, including the empty one, clears
    * the label.
    */
   final void updatePayerInfo() {
      if (payerKey.startsWith("KK:")) {
         payerInfoLabel.setText(controller.s("krankenkasse") + ": " + payerKey.substring(3));
      } else if (payerKey.startsWith("PAT:")) {
         payerInfoLabel.setText(controller.s("patient") + ": " + payerKey.substring(4));
      } else {
         payerInfoLabel.setText("");
      }
   }

   /**
    * Null is ignored. The number field is written only when it differs, and the address is filled
    * only when no separate recipient is set. Picking a customer while an insurance or patient
    * recipient is active therefore changes just the number.
    */
   final void applyCustomer(DataboxZeile customerEntry) {
      if (customerEntry == null) return;
      
      if (!this.customerNumberField.getText().equals(customerEntry.get(4))) {
         this.customerNumberField.setText(customerEntry.get(4));
      }
      if (!payerKey.isEmpty()) return;
      
      fillFromPatient(customerEntry);
   }

   /**
    * Fills the recipient fields from a customer row and its rows in tables 1124 and 1127, linked
    * through the customer's id in column 0. Unlike applyCustomer it does not look at payerKey.
    * Salutation and greeting always come from columns 5 and 6 of the customer row.
    */
   final void fillFromPatient(DataboxZeile customerEntry) {
      // Nach primärer Adresse suchen, ersatzweise irgendeine, welche zum Patienten gehoert
      DataboxZeile adressEntry = null;
      // Keeps the last matching address unless a primary one, with "J" in column 12, appears; the
      // scan stops there. Example: A(N), B(J), C(N) gives B, and A(N), C(N) gives C.
      for (DataboxZeile ae : controller.getData().getTabelle(1124, 0).getZeilen()) {
         if (TmUtils.pars(ae.get(0), -1) != customerEntry.getId()) {
            continue;
         }
         adressEntry = ae;
         if (ae.get(12).equals("J")) {
            // Wenn wir eine primäre Adresse dieses Dbwertes bekommen, dann suche nicht weiter.
            // Sonst suche weiter, ob irgendwann ein Eintrag gekommen ist, welcher auf den Dbwert
            // zutrifft und primär ist, was dahingehend der bessere Kandidat waere als
            // irgendeineAdresse, welche zum Kunden gehört
            break;
         }
      }
      if (adressEntry != null) {
         // Only this write runs with listenersActive false; every other field is written with it
         // true.
         listenersActive = false;
         this.lastNameField.setText(adressEntry.get(4));
         listenersActive = true;
         this.firstNameField.setText(adressEntry.get(5));
         // The street field receives columns 6 and 7 joined by one space.
         this.streetField.setText(adressEntry.get(6) + " "
              + adressEntry.get(7));
         this.zipField.setText(adressEntry.get(8));
         this.cityField.setText(adressEntry.get(9));
         TmUtils.setComboItem(adressEntry.get(11), this.countryCombo);
      } else {
         // Without any address, the last-name field takes column 6 of the customer row and the
         // other address fields are cleared, so no values from an earlier recipient remain.
         listenersActive = false;
         this.lastNameField.setText(customerEntry.get(6));
         listenersActive = true;
         this.firstNameField.setText("");
         this.streetField.setText("");
         this.zipField.setText("");
         this.cityField.setText("");
         TmUtils.setComboItem("", this.countryCombo);
      }

      TmUtils.setComboItem(customerEntry.get(5), 
              this.salutationCombo);
      this.greetingField.setText(customerEntry.get(6));

      // Finde primäre Email-Adresse
      DataboxZeile emailEntry = null;
      // Uses the same choice rule as for addresses, limited to rows whose column 3 equals
      // controller.s("e-mail"); column 6 is the primary flag.
      for (DataboxZeile ae : controller.getData().getTabelle(1127, 0).getZeilen()) {
         if (TmUtils.pars(ae.get(0), -1) != customerEntry.getId()) {
            continue;
         }
         if (!ae.get(3).equals(controller.s("e-mail"))) {
            continue;
         }
         emailEntry = ae;
         if (ae.get(6).equals("J")) {
            // Wenn wir einen primären Eintrag dieses Dbwertes bekommen, dann suche nicht weiter.
            break;
         }
      }
      // If no e-mail row matches, the field is cleared instead of keeping the previous value.
      if (emailEntry != null) {
         this.emailField.setText(emailEntry.get(4));
      } else {
         this.emailField.setText("");
      }

      // Finde primäre Telefonnummer
      DataboxZeile telefonEntry = null;
      // Repeats the e-mail search for rows labelled with controller.s("telefon"), again keeping
      // the last match unless a primary one stops the scan.
      for (DataboxZeile ae : controller.getData().getTabelle(1127, 0).getZeilen()) {
         if (TmUtils.pars(ae.get(0), -1) != customerEntry.getId()) {
            continue;
         }
         if (!ae.get(3).equals(controller.s("telefon"))) {
            continue;
         }
         telefonEntry = ae;
         if (ae.get(6).equals("J")) {
            // Wenn wir einen primären Eintrag dieses Dbwertes bekommen, dann suche nicht weiter.
            break;
         }
      }

      // If no phone row matches, the field is cleared.
      if (telefonEntry != null) {
         this.phoneField.setText(telefonEntry.get(4));
      } else {
         this.phoneField.setText("");
      }
   }

   public final String getNumber() {
      return numberField.getText();
   }

   // Aktiviere/Deaktiviere den Bearbeiten und Loeschen-Button passend zu der Auswahl in der Tabelle
   final void updateButtons() {
     
      // Both buttons start disabled and only the checks below enable them. "J" in column 15 marks
      // a position that blocks both. Edit needs exactly one selected row without the flag, and
      // delete needs at least one selected row with none flagged. Example: rows 2 and 5 selected,
      // neither flagged, enables delete only.
      this.editButton.setEnabled(false);
      this.deleteButton.setEnabled(false);

     
      // Ist eine von Null verschiedene Anzahl von Zeilen Datenzeilen ausgewaehlt
      int[] auswahl = this.itemTable.getSelectedRows();
      if (auswahl.length == 1) {
         // Selected indices are passed to getObjNachIndex exactly as the table reports them.
         DataboxZeile pos = tableModel.getObjNachIndex(auswahl[0]);
         if (!pos.get(15).equals("J")) {
            this.editButton.setEnabled(true);
         }
      }
      if (auswahl.length > 0) {
         boolean einesIstHonorar = false;
         for (int i = 0; i < auswahl.length; i++) {
            DataboxZeile pos = tableModel.getObjNachIndex(auswahl[i]);
            if (pos.get(15).equals("J")) {
               einesIstHonorar = true;
               break;
            }
         }
         if (!einesIstHonorar) {
            this.deleteButton.setEnabled(true);
         }
      }
   }

   // Erzeugt aus dem Artikel eine neue Rechnungsposition zur angegebenen Rechnung
   public static DataboxZeile createPosition(Controller c, DataboxZeile artikel
           , int rechnungsID) {
      // The new position gets two current timestamps, the invoice id in column 3 (the column the
      // table filter and updateSums match) and the article id in 4. Column 7 starts at "0". The
      // other columns are copied from fixed article columns, for example article 16 into 11 and
      // article 15 into 14, the net and gross values updateSums adds up.
      DataboxZeile position = c.newDto();
      position.set(0, TmTimestamp.getCurTimeStamp());
      position.set(2, TmTimestamp.getCurTimeStamp());
      position.set(3, Integer.toString(rechnungsID));
      position.set(4
              , Integer.toString(artikel.getId()));
      position.set(5, artikel.get(5));
      position.set(6, artikel.get(17));
      position.set(7, "0");
      position.set(8, artikel.get(12));
      position.set(9
              , artikel.get(11));

      position.set(10, artikel.get(18));
      position.set(11
              , artikel.get(16));
      position.set(12, artikel.get(13));
      position.set(13
              , artikel.get(14));
      position.set(14, artikel.get(15));
      // The row is returned without being added to any table here.
      return position;
   }

   // Uebernimmt die Daten einer Krankenkasse als Rechnungsempfaenger
   static void applyHealthInsurance(InvoiceEditPanel panel, DataboxZeile kasse) {
      // A null row is ignored. The insurance name from column 2 both forms the key and fills the
      // last-name field. Salutation is cleared, and columns 5 to 12 fill the remaining fields in
      // order. updatePayerInfo runs last, after payerKey is set.
      if (kasse != null) {
         panel.payerKey = "KK:" + kasse.get(2);
         panel.listenersActive = false;
         panel.lastNameField.setText(kasse.get(2));
         panel.listenersActive = true;
         panel.firstNameField.setText(kasse.get(5));
         panel.streetField.setText(kasse.get(6));
         panel.zipField.setText(kasse.get(7));
         panel.cityField.setText(kasse.get(8));
         TmUtils.setComboItem(kasse.get(9), panel.countryCombo);
         TmUtils.setComboItem("", panel.salutationCombo);
         panel.greetingField.setText(kasse.get(10));
         panel.emailField.setText(kasse.get(11));
         panel.phoneField.setText(kasse.get(12));
         panel.updatePayerInfo();
      }
   }

   // Uebernimmt einen anderen Patienten als Rechnungsempfaenger
   static void applyPatientPayer(InvoiceEditPanel panel, DataboxZeile patient) {
      if (patient != null) {
         // payerKey is set before fillFromPatient, which does not check it, so the chosen
         // patient's data always replaces the fields; applyCustomer, by contrast, returns early
         // once a key is set.
         panel.payerKey = "PAT:" + patient.get(4);
         panel.fillFromPatient(patient);
         panel.updatePayerInfo();
      }
   }

   // Summiert Netto- und Bruttobetraege aller Positionen dieser Rechnung
   static void updateSums(InvoiceEditPanel panel) {
      // Adds column 11 (net) and column 14 (gross) of every position whose column 3 equals
      // parentId as text. Example: positions 10.00/11.90 and 5.00/5.95 give 15.00 and 17.85. If
      // any amount fails to convert, the error is shown and both fields keep their old text,
      // because the return comes before either is set.
      TmBetrag netto = new TmBetrag();
      TmBetrag brutto = new TmBetrag();
      for (DataboxZeile pos : panel.controller.getData().getTabelle(10001, 0).getZeilen()) {
         if (pos.get(3).equals(Integer.toString(panel.parentId))) {
            try {
               netto = netto.plus(TmBetrag.getDbToTmbetrag(pos.get(11)));
               brutto = brutto.plus(TmBetrag.getDbToTmbetrag(pos.get(14)));
            } catch (Exception ex) {
               panel.controller.showFehler();
               return;
            }
         }
      }
      panel.netField.setText(netto.getTmbetragToGui(panel.controller));
      panel.grossField.setText(brutto.getTmbetragToGui(panel.controller));
   }

   // GUI components
   private JButton nameSelectButton;
   private JButton customerSelectButton;
   private JButton statusSelectButton;
   private JButton payerSelectButton;
   /**
    * Package-private, like editButton and most text fields below, so other classes in
    * quavalia.events can reach them.
    */
   JComboBox nameCombo;
   JComboBox countryCombo;
   JComboBox salutationCombo;
   JComboBox statusCombo;
   private JButton deleteButton;
   JButton editButton;
   private JButton settingsButton;
   private JButton addUnbilledButton;
   private JButton addExtraButton;
   private JLabel countLabel;
   private JTable itemTable;
   private JLabel nameLabel;
   private JLabel updatedDateLabel;
   private JLabel updatedTimeLabel;
   private JLabel grossCurrencyLabel;
   private JLabel customerNumberLabel;
   private JLabel patientLabel;
   private JLabel streetLabel;
   private JLabel createdLabel;
   private JLabel lastUpdateLabel;
   private JLabel zipLabel;
   private JLabel countryLabel;
   private JLabel invoiceDateLabel;
   private JLabel salutationLabel;
   private JLabel emailLabel;
   private JLabel phoneLabel;
   private JLabel cityLabel;
   private JLabel statusLabel;
   private JLabel payerLabel;
   private JLabel payerInfoLabel;
   private JLabel netLabel;
   private JLabel grossLabel;
   private JLabel numberLabel;
   private JLabel netCurrencyLabel;
   private JLabel createdDateLabel;
   private JLabel createdTimeLabel;
   private JPanel itemsPanel;
   private JPanel generalPanel;
   private JPanel sumPanel;
   private JPanel patientPanel;
   private JScrollPane itemScrollPane;
   private JTextField invoiceDateField;
   JTextField zipField;
   JTextField cityField;
   JTextField greetingField;
   JTextField emailField;
   JTextField phoneField;
   /**
    * Written by updateSums and the constructor and read back by saveData; like grossField it is
    * not editable by the user.
    */
   JTextField netField;
   JTextField numberField;
   JTextField grossField;
   JTextField customerNumberField;
   /**
    * The one field that fillFromPatient and applyHealthInsurance write while listenersActive is
    * false.
    */
   JTextField lastNameField;
   JTextField firstNameField;
   JTextField streetField;
   private JPanel merkmalePanel;
   
}
