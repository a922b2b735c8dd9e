package quavalia.events;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.List;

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
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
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
 * Edit form for one invoice in table 10000. It covers general data, the patient or payer address
 * block, the totals and the position list from table 10001. Customers live in table 1120, their
 * addresses in 1124, and their email and phone rows in 1127.
 */
public final class InvoiceEditPanel extends JPanel{
   
   // controller:
   Controller controller;
   private DataboxZeile invoiceRow;
   private String  creationTimestamp;
   private String  updateTimestamp;
   /**
    * The InvoiceEditor passed in. It is handed to TmListeners.initListener for every editable
    * field.
    */
   InterfacePanel_Edit editPanel;
   
   private PanelEinstellungListe_Filter_BenDef filter;
   TabellenModell tableModel;
   /**
    * Table id used for customer lookups in customerNumberExists and in the standard payer path.
    * saveData uses the literal 1120 for the same table, so both must change together.
    */
   int itemTableId = 1120;
   int parentId;
   String payerKey = "";
   /**
    * Static, so every construction overwrites the single value all instances share.
    */
   public static String generalTitle;
   /**
    * False while the constructor fills the form. It is set true at the end of the constructor and
    * lowered only briefly around writes to lastNameField.
    */
   boolean suppressListeners = false;


   
  /**
   * invoiceRow null means a new invoice and draws a fresh number; otherwise the row's values are
   * loaded. invoiceId becomes parentId, which scopes the position table, the Merkmale panel and
   * updateSums.
   */
  public InvoiceEditPanel(Controller controller, InvoiceEditor invoiceEditor
        ,DataboxZeile invoiceRow,final int invoiceId, final String creationTimestamp) {
      // Must run first, because every component used below is created there.
      initComponents();
      this.controller = controller;
      this.editPanel = invoiceEditor;
      this.invoiceRow = invoiceRow;
      this.creationTimestamp = creationTimestamp;
      this.parentId = invoiceId;
      
      // table and filter 
      InvoiceEditPanel panel = this;
      JTable table = itemTable;
      JButton addPositionBtn = panel.addExtraButton;
      addPositionBtn.setToolTipText(panel.controller.s("hinzufuegen"));
      JButton deletePositionBtn = panel.deleteButton;
      deletePositionBtn.setToolTipText(panel.controller.s("loeschen"));
      JButton changePositionBtn = panel.editButton;
      changePositionBtn.setToolTipText(panel.controller.s("aendern"));
      JButton settingsOfTableBtn = this.settingsButton;
      settingsOfTableBtn.setToolTipText(panel.controller.s("einstellungen"));
      JLabel lblCountList = this.countLabel;
          
      panel.filter = new PanelEinstellungListe_Filter_BenDef(panel.controller);
      // Positions are filtered on column 3 equal to the invoice id as a decimal string.
      // createPosition writes the id in that format, and updateSums compares against it.
      panel.filter.addBedingung(3, Integer.toString(panel.parentId));
      panel.tableModel = TmTabelle.setTabMod(panel.controller
              , 10001, 0, table, panel.filter);
      
      // event-handling:
      
      panel.addUnbilledButton.addActionListener(new Adding2(panel, table, lblCountList));
      addPositionBtn.addActionListener(new Adding1(panel, table, lblCountList));
      deletePositionBtn.addActionListener(new Deleting(panel, table, lblCountList));
      changePositionBtn.addActionListener(new Editing(panel, table, lblCountList));
      TmTabelle.initEinstPopup(panel.controller, settingsOfTableBtn, 10001
              , 0, panel.tableModel, table);

      // Runs before the selection listener is registered, so with no selection both buttons start
      // disabled.
      panel.updateButtons();
      ListSelectionListener handler = new ListSelectionLis(panel);
      panel.itemTable.getSelectionModel().addListSelectionListener(handler);
      panel.itemTable.addMouseListener(new MausHandler(panel));
      
      // Shows the row count in brackets, for example "[3]" for three positions.
      if (lblCountList != null) lblCountList.setText("[" + TmZahl.getZahlToString(panel.controller,table.getRowCount()) 
              + "]");
     // table ende          
      
      InvoiceEditPanel labelPanel = this;
      generalTitle = labelPanel.controller.s("allgemein");
      ((TitledBorder)labelPanel.generalPanel.getBorder()).setTitle(labelPanel.controller.s("stammdaten"));
      labelPanel.nameSelectButton.setText(labelPanel.controller.s("auswaehlen..."));
      labelPanel.customerSelectButton.setText(labelPanel.controller.s("auswaehlen..."));
      labelPanel.statusSelectButton.setText(labelPanel.controller.s("auswaehlen..."));
      labelPanel.nameLabel.setText(labelPanel.controller.s("bezeichnung") + ":");
      labelPanel.numberLabel.setText(labelPanel.controller.s("nummer") + ":");
      labelPanel.statusLabel.setText(labelPanel.controller.s("status") + ":");
      labelPanel.invoiceDateLabel.setText(labelPanel.controller.s("rechnungsdatum") + ":");
      labelPanel.createdLabel.setText(labelPanel.controller.s("createdt") + ":");
      labelPanel.lastUpdateLabel.setText(labelPanel.controller.s("updatedt") + ":");
      ((TitledBorder) labelPanel.patientPanel.getBorder()).setTitle(labelPanel.controller.s("patient"));
      labelPanel.customerNumberLabel.setText(labelPanel.controller.s("nummer") + ":");
      labelPanel.payerLabel.setText(labelPanel.controller.s("rechnungsempfaenger") + ":");
      labelPanel.payerSelectButton.setText(labelPanel.controller.s("auswaehlen..."));
      labelPanel.payerInfoLabel.setText("");
      labelPanel.patientLabel.setText(labelPanel.controller.s("patient") + ":");
      labelPanel.streetLabel.setText(labelPanel.controller.s("strasse,_hausnummer") + ":");
      labelPanel.zipLabel.setText(labelPanel.controller.s("postleitzahl") + ":");
      labelPanel.cityLabel.setText(labelPanel.controller.s("ort") + ":");
      labelPanel.countryLabel.setText(labelPanel.controller.s("land") + ":");
      labelPanel.salutationLabel.setText(labelPanel.controller.s("anrede") + ":");
      labelPanel.emailLabel.setText(labelPanel.controller.s("e-mail") + ":");
      labelPanel.phoneLabel.setText(labelPanel.controller.s("telefon") + ":");
      ((TitledBorder) labelPanel.sumPanel.getBorder()).setTitle(labelPanel.controller.s("summe"));
      labelPanel.netLabel.setText(labelPanel.controller.s("netto") + ":");
      labelPanel.grossLabel.setText(labelPanel.controller.s("brutto") + ":");
      labelPanel.netCurrencyLabel.setText(labelPanel.controller.getWaehrungszeichen());
      labelPanel.grossCurrencyLabel.setText(labelPanel.controller.getWaehrungszeichen());
      ((TitledBorder) labelPanel.itemsPanel.getBorder()).setTitle(labelPanel.controller.s("rechnungspositionen"));
      labelPanel.addUnbilledButton.setText(labelPanel.controller.s("nicht_abgerechnete_leistungen"));
      labelPanel.addExtraButton.setText(labelPanel.controller.s("zusatzleistung"));
      
      // The read-only total fields take the panel background.
      labelPanel.netField.setBackground(labelPanel.getBackground());
      labelPanel.grossField.setBackground(labelPanel.getBackground());
      
      // Starts equal to the creation timestamp, so the update labels below have a value for a new
      // invoice. An existing row overwrites both timestamps further down.
      labelPanel.updateTimestamp = labelPanel.creationTimestamp;

      labelPanel.createdDateLabel.setText( TmDatum.getGuiDatumAusTS(controller, creationTimestamp));
      labelPanel.createdTimeLabel.setText( TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), creationTimestamp));
      labelPanel.updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updateTimestamp));
      labelPanel.updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updateTimestamp));
      
      Databox_Combobox.fillComboAusDatabox(labelPanel.controller,
              labelPanel.nameCombo, 10005, 0, 6);
      // The first name-list row with "J" in column 4 becomes the preselected name; any later "J"
      // rows are ignored. saveData moves this flag to each newly added name.
      for(DataboxZeile rechnungsArtZeile : (List<DataboxZeile>) labelPanel.controller.getData().getTabelle(10005, 0).getZeilen()){
         if(rechnungsArtZeile.get(4).equals("J")){
            TmUtils.setComboItem(rechnungsArtZeile.get(6), labelPanel.nameCombo);
            break;
         }
      }
      
      Databox_Combobox.fillComboAusDatabox(labelPanel.controller,
              labelPanel.statusCombo, 10006, 0, 2);
      
      // A new form defaults to today's date; an existing row overwrites it below.
      labelPanel.invoiceDateField.setText(TmDatum.getCurDatum(labelPanel.controller));
      labelPanel.numberField.setText("");
      labelPanel.customerNumberField.setText("");
      labelPanel.lastNameField.setText("");
      labelPanel.firstNameField.setText("");
      labelPanel.streetField.setText("");
      labelPanel.zipField.setText("");
      labelPanel.cityField.setText("");
      
      Databox_Combobox.fillComboAusDatabox(labelPanel.controller,
              labelPanel.countryCombo, 10014, 0, 2);
      Databox_Combobox.fillComboAusDatabox(labelPanel.controller,
              labelPanel.salutationCombo, 10015, 0, 2);
      
      labelPanel.greetingField.setText("");
      labelPanel.emailField.setText("");
      labelPanel.phoneField.setText("");
      labelPanel.netField.setText("");
      labelPanel.grossField.setText("");
      
      // Starts with no payer. For an existing invoice, column 66 replaces this below.
      labelPanel.payerKey = "";
      labelPanel.updatePayerInfo();
      
      //*******************************************************************
      // Pruefen, ob neue Rechnung oder Aenderung einer bereits existierenden Rechnung
      DataboxZeile invoice = invoiceRow;
      InvoiceEditPanel dataPanel = this;
      
      TmPanelMerkmale panelTmPanelMerkmale =
      new TmPanelMerkmale(dataPanel.controller, dataPanel.parentId, 10002, 0, 
                           10003, 0, 10004, 0);
      panelTmPanelMerkmale.integrateIn(dataPanel.merkmalePanel);      
      //Daten Laden
      if (invoice == null) {
         // A missing prefix is treated as "", so the number is just the counter.
         String prefix = dataPanel.controller.getEinstellung("num.praefix.10000");
         if (prefix == null) prefix = "";
         // Example: prefix "R" and stored counter 41 try "R42". If column 8 of table 10000 already
         // holds that, the loop tries "R43", and so on.
         int nummer = dataPanel.controller.getEinstellungInt("num.nummer.10000") + 1;
         while (dataPanel.numberExists(prefix + nummer)) {
            nummer++;
         }
         // The counter reached is stored here, at construction rather than in saveData, so opening
         // a new invoice advances it even if the invoice is never saved.
         dataPanel.controller.setEinstellung("num.nummer.10000", Integer.toString(nummer));

         dataPanel.numberField.setText(prefix + nummer);
      } else if (invoice != null) {
         // Empty timestamps keep the values set above instead of blanking the labels.
         if (!invoice.get(0).isEmpty())
            dataPanel.creationTimestamp = invoice.get(0);
         if (!invoice.get(2).isEmpty())
            dataPanel.updateTimestamp = invoice.get(2);

         dataPanel.createdDateLabel.setText(TmDatum.getGuiDatumAusTS(dataPanel.controller, dataPanel.creationTimestamp));
         dataPanel.createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(dataPanel.controller.getFormatTmZeitLang(), dataPanel.creationTimestamp));
         dataPanel.updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(dataPanel.controller, dataPanel.updateTimestamp));
         dataPanel.updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(dataPanel.controller.getFormatTmZeitLang(), dataPanel.updateTimestamp));
                
         // Columns 4 and 27 hold the name and status text shown in the combos. saveData writes
         // them back to the same columns.
         TmUtils.setComboItem(invoice.get(4), dataPanel.nameCombo);
         TmUtils.setComboItem(invoice.get(27), dataPanel.statusCombo);
         
         // Column 6 holds the date in database form, converted here for the GUI. saveData converts
         // it back.
         dataPanel.invoiceDateField.setText(TmDatum.dbToGui(dataPanel.controller, invoice.get(6)));
         dataPanel.numberField.setText(invoice.get(8));

         dataPanel.customerNumberField.setText(invoice.get(28));
         dataPanel.lastNameField.setText(invoice.get(29));
         dataPanel.firstNameField.setText(invoice.get(30));
         dataPanel.streetField.setText(invoice.get(31));
         dataPanel.zipField.setText(invoice.get(32));

         dataPanel.cityField.setText(invoice.get(33));
         TmUtils.setComboItem(invoice.get(34), dataPanel.countryCombo);
         TmUtils.setComboItem(invoice.get(35), dataPanel.salutationCombo);
         dataPanel.greetingField.setText(invoice.get(36));

         dataPanel.emailField.setText(invoice.get(37));
         dataPanel.phoneField.setText(invoice.get(38));
         // Loaded before updatePayerInfo so the label matches the stored payer.
         dataPanel.payerKey = invoice.get(66);
         dataPanel.updatePayerInfo();


         // Net and gross come from columns 44 and 45 and are shown read-only. updateSums
         // recomputes them from the positions.
         dataPanel.netField.setText(TmBetrag.dbToGui(dataPanel.controller, invoice.get(44)));
         dataPanel.grossField.setText(
                 TmBetrag.dbToGui(dataPanel.controller, invoice.get(45)));
      }
      
      InvoiceEditPanel listenerPanel = this;
      // Registered only after all fields are filled, so none of the writes above reach these
      // listeners.
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.nameCombo, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.statusCombo, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.invoiceDateField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.numberField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.customerNumberField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.lastNameField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.firstNameField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.streetField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.zipField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.cityField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.countryCombo, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.salutationCombo, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.greetingField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.emailField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.phoneField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.netField, 0);
      TmListeners.initListener(listenerPanel.editPanel, listenerPanel.grossField, 0);   
      // lastNameField and customerNumberField get a second listener in mode 1, in addition to the
      // editor listener.
      TmListeners.initListener(new Patient_Tastatur(listenerPanel), listenerPanel.lastNameField,
              1);
      TmListeners.initListener(new CustomerNumber_Tastatur(listenerPanel), listenerPanel.customerNumberField,
              1);
      
      // Leaves suppressListeners true for the rest of the panel's life. fillFromPatient and
      // applyHealthInsurance lower it only around the write to lastNameField, which is the field
      // the Patient_Tastatur listener is attached to. They raise it again straight after that
      // write.
      listenerPanel.suppressListeners = true;
   }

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

        nameCombo.setEditable(true);
        nameCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        nameSelectButton.setText("auswählen...");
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

        merkmalePanel.setLayout(new BorderLayout());

        patientPanel.setBorder(BorderFactory.createTitledBorder("Patient"));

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

        // Read-only. The value comes from the loaded row or from updateSums, never from typing.
        netField.setEditable(false);
        netField.setHorizontalAlignment(SwingConstants.RIGHT);
        netField.setText("jTextField2");

        grossField.setEditable(false);
        grossField.setHorizontalAlignment(SwingConstants.RIGHT);
        grossField.setText("jTextField4");

        netCurrencyLabel.setText("jLabel7");

        grossCurrencyLabel.setText("jLabel12");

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
     * Opens the name list as a picker without a detail pane. NameSelectCallback handles the chosen
     * row.
     */
    private void nameSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_nameSelectButtonActionPerformed
        InvoiceNameSettingsPanel namePanel = new InvoiceNameSettingsPanel(controller);
        PanelEinstellungListeConfig config = ((InterfacePanelEinstellungen_Detail) namePanel).getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, namePanel, null), new NameSelectCallback(this));
        dict.setVisible(true);
    }//GEN-LAST:event_nameSelectButtonActionPerformed

    /**
     * Opens the status list as a picker without a detail pane. StatusSelectCallback handles the
     * chosen row.
     */
    private void statusSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_statusSelectButtonActionPerformed
        InvoiceStatusSettingsPanel statusPanel = new InvoiceStatusSettingsPanel(controller);
        PanelEinstellungListeConfig config = ((InterfacePanelEinstellungen_Detail) statusPanel).getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                new PE_TAB(controller, statusPanel, null), new StatusSelectCallback(this));
        dict.setVisible(true);
    }//GEN-LAST:event_statusSelectButtonActionPerformed

    /**
     * Opens the patient list as a picker with filter, print, export and PDF hidden.
     * CustomerSelectCallback handles the chosen row.
     */
    private void customerSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_customerSelectButtonActionPerformed
        PatientSettingsPanel patientListPanel = new PatientSettingsPanel(controller);
        PanelEinstellungListeConfig config = ((InterfacePanelEinstellungen_Detail) patientListPanel).getConfig();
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

    private void payerSelectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_payerSelectButtonActionPerformed
        String krankenkasse = controller.s("krankenkasse") + "...";
        String patient = controller.s("patient") + "...";
        String standard = controller.s("standard");
        String abbrechen = controller.s("abbrechen");
        Object[] options = {krankenkasse, patient, standard, abbrechen};
        // Returns the button index: 0 insurance, 1 patient, 2 standard. Cancel (3) and a closed
        // dialog (-1) fall through every branch and change nothing.
        int choice = JOptionPane.showOptionDialog(this, controller.s("rechnungsempfaenger") + ":",
                controller.s("rechnungsempfaenger"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[0]);
        if (choice == 0) {
            // Opens the insurance list as a picker. HealthInsuranceSelectCallback handles the
            // chosen row.
            KrankenkasseDetailPanel insurancePanel = new KrankenkasseDetailPanel(controller);
            PanelEinstellungListeConfig config = ((InterfacePanelEinstellungen_Detail) insurancePanel).getConfig();
            config.setPanelDetailHide(true);
            config.setDialogSize(new Dimension(750, 600));
            DialogEinstellungenDict dict = new DialogEinstellungenDict(controller,
                    new PE_TAB(controller, insurancePanel, null), new HealthInsuranceSelectCallback(this));
            dict.setVisible(true);
            return;
        }
        if (choice == 1) {
            // Same patient picker as the customer button, but the chosen row becomes the payer
            // through PatientPayerSelectCallback.
            PatientSettingsPanel patientListPanel = new PatientSettingsPanel(controller);
            PanelEinstellungListeConfig config = ((InterfacePanelEinstellungen_Detail) patientListPanel).getConfig();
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
        // The payer key is dropped first, so applyCustomer no longer returns early. It then
        // refills the address from the customer whose column 4 equals the number in
        // customerNumberField. If no such customer exists, the fields keep the previous payer's
        // data while the payer label is already cleared.
        if (choice == 2) {
            // Standard: Rechnungsempfaenger ist der Kunde selbst
            payerKey = "";
            updatePayerInfo();
            String kundennummer = customerNumberField.getText();
            for (DataboxZeile kunde : (List<DataboxZeile>) controller.getData().getTabelle(itemTableId, 0).getZeilen()) {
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
     * True when another invoice already uses this number in column 8. The row whose column 0
     * equals this panel's creationTimestamp is excluded, so an invoice being edited never collides
     * with its own number. An empty table gives false.
     */
    private boolean numberExists(String kombiniert) {
      // Suche identische Rechnungsummer
      boolean gefunden = false;
      for (DataboxZeile zeile : (List<DataboxZeile>) controller.getData().getTabelle(10000, 0).getZeilen()) {
         if (zeile.get(8).equals(kombiniert) && !zeile.get(0).equals(creationTimestamp)) {
                  gefunden = true;
                  break;
            }
         }
      return gefunden;
   }

    /**
     * Writes the form into the given invoice row. As side effects it may extend the name list and
     * the customer tables. Lookups for country, salutation and status are saved first; the name
     * combo is handled further down with its own default flag.
     */
    public final void saveData(DataboxZeile invoice) {
      Databox_Combobox.saveComboToDataboxLookup(controller, countryCombo, 10014, 
                            0, 2);
      Databox_Combobox.saveComboToDataboxLookup(controller, salutationCombo, 10015, 0, 
                            2);
      Databox_Combobox.saveComboToDataboxLookup(controller, statusCombo, 10006, 0, 
                            2);
      // Column 0 is always the creation timestamp. Column 2 gets the creation timestamp on the
      // first save and the current time on every later one, so an empty column 2 marks a row that
      // was never saved.
      invoice.set(0, creationTimestamp);
      if (invoice.get(2).isEmpty()) {
         invoice.set(2, creationTimestamp);
      } else {
         invoice.set(2, TmTimestamp.getCurTimeStamp());
      }
      invoice.set(4, TmUtils.getComboValue(nameCombo));
      invoice.set(27, TmUtils.getComboValue(statusCombo));

      // A date that cannot be converted is stored as an empty string instead of failing.
      // validateInput reports it beforehand when the field is not empty.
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
      invoice.set(66, payerKey);

      // Totals are parsed without exceptions, so whatever these read-only fields hold is converted
      // back to database form.
      invoice.set(44, TmBetrag.parseGuiToTmbetrag_OhneException(controller, 
                            netField.getText()).getTmbetragToDb());
      invoice.set(45, TmBetrag.parseGuiToTmbetrag_OhneException(controller, 
                            grossField.getText()).getTmbetragToDb());

      //******************************************************************
      // Wenn eine Bezeichnung eingetragen wurde: Neue Bezeichnung in der Liste abspeichern

      Controller c = this.controller;
      String artikelName = TmUtils.getComboValue(this.nameCombo);
      // A blank or whitespace-only name is never added to the list.
      if (!artikelName.trim().isEmpty()) {
         // Doppelten Eintrag suchen
         boolean gefunden = false;
         for (DataboxZeile eintrag : (List<DataboxZeile>) c.getData().getTabelle(10005, 0).getZeilen()) {
            if (eintrag.get(6).equals(artikelName)) {
               gefunden = true;
               break;
            }
         }
         // Hinzufuegen wenn nicht gefunden
         if (!gefunden) {
            // A new name row is flagged "J" so the next new invoice preselects it.
            DataboxZeile eintrag = c.newDto();
            eintrag.set(0, TmTimestamp.getCurTimeStamp());
            eintrag.set(2, TmTimestamp.getCurTimeStamp());
            eintrag.set(4, "J");
            eintrag.set(6, artikelName);
            c.getData().add(10005, eintrag);
            // Default-Einstellung setzen:
            for (DataboxZeile vorhanden :
                    (List<DataboxZeile>) c.getData().getTabelle(10005, 0).getZeilen()) {
               // Only the first other "J" row is switched to "N". With a single default before,
               // exactly one remains afterwards.
               if (vorhanden.get(4).equals("J") 
                     && vorhanden.getId()!= eintrag.getId()) {
                  vorhanden.set(4, "N");
                  c.getData().updateTabelle(10005, vorhanden);
                  break;
               }
            }
         }
      }
      //Ist kein Rechnungsempfaenger gesetzt, wird der Kunde bei Bedarf in der Kundentabelle angelegt
      if (payerKey.isEmpty()) {
         // Kunde in Kundenliste suchen
         String kundennummer = this.customerNumberField.getText();
         // Only runs while no payer is set. A customer with this number in column 4 of table 1120
         // is reused. Otherwise new customer, address, email and phone rows are created. An empty
         // customer number is matched like any other value.
         boolean gefunden = false;
         for (DataboxZeile patient : (List<DataboxZeile>) this.controller.getData().getTabelle(1120, 0).getZeilen()) {
            if (patient.get(4).equals(kundennummer)) {
               gefunden = true;
               break;
            }
         }
         // Neuen Kunden hinzufuegen, wenn noch nicht gefunden.
         if (!gefunden) {
            // Basisdaten
            DataboxZeile kunde = this.controller.newDto();
            // The customer row gets salutation in column 5 and greeting in column 6; columns 7 to
            // 14 start empty.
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
            this.controller.getData().add(1120, kunde);

            // Neue Adresse (Privat)

            DataboxZeile adresse = this.controller.newDto();
            // Child rows point to the customer through its id in column 0. The id is read after
            // the customer row was added to table 1120.
            adresse.set(0, Integer.toString(kunde.getId()));
            adresse.set(1, TmTimestamp.getCurTimeStamp());
            adresse.set(2, TmTimestamp.getCurTimeStamp());

            adresse.set(3, c.s("privatadresse"));
            adresse.set(4, lastNameField.getText());
            adresse.set(5, firstNameField.getText());
            adresse.set(6, streetField.getText());

            adresse.set(7, "");
            adresse.set(8, zipField.getText());
            adresse.set(9, cityField.getText());
            adresse.set(10, "");
            adresse.set(11, TmUtils.getComboValue(countryCombo));

            // The new address is flagged primary ("J" in column 12), which fillFromPatient
            // prefers.
            adresse.set(12, "J");

            this.controller.getData().add(1124, adresse);

            // Email hinzufuegen
            DataboxZeile email = this.controller.newDto();
            email.set(0, Integer.toString(kunde.getId()));
            email.set(1, TmTimestamp.getCurTimeStamp());
            email.set(2, TmTimestamp.getCurTimeStamp());

            // Email and phone share table 1127 and are told apart by the translated label in
            // column 3. fillFromPatient matches on the same two labels.
            email.set(3, c.s("e-mail"));
            email.set(4, emailField.getText());
            email.set(5, "");

            email.set(6, "J");
            this.controller.getData().add(1127, email);

            // Telefonnummer hinzufuegen
            DataboxZeile telefon = this.controller.newDto();
            telefon.set(0, Integer.toString(kunde.getId()));
            telefon.set(1, TmTimestamp.getCurTimeStamp());
            telefon.set(2, TmTimestamp.getCurTimeStamp());

            telefon.set(3, c.s("telefon"));
            telefon.set(4, phoneField.getText());
            telefon.set(5, "");
            // The phone row is stored with "N" in column 6, while the email row gets "J".
            telefon.set(6, "N");

            this.controller.getData().add(1127, telefon);
         }
      }
    }

    /**
     * Returns false when the number is taken or a non-empty date cannot be converted. The
     * duplicate check shows its own dialog and returns before any other check runs.
     */
    public final boolean validateInput() {
      FehlerMeldungController fm = new FehlerMeldungController(controller);
      
      // Pruefe auf doppelte Eintraege: Rechnungsnummer.
      String kombiniert = this.numberField.getText();
      boolean istSchon = this.numberExists(kombiniert);
      if (istSchon) {
         JOptionPane.showMessageDialog(null,
            controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
            controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
         return false;
      }
      
      String name = TmUtils.getComboValue(this.nameCombo);
      if (name.isEmpty()){
      }
      
      // Datum
      String datum;
      // An empty date passes; only non-empty text has to convert.
      if (!this.invoiceDateField.getText().isEmpty()) {
         datum = TmDatum.guiToDb(this.controller, invoiceDateField.getText());
         if (datum == null) {
            fm.addFehlerInkorrektesFeld(controller.s("datum"));
         }
      }
      
        if(this.numberField.getText().trim().isEmpty()){
        }
        if(this.customerNumberField.getText().trim().isEmpty()){
        }
        if(this.lastNameField.getText().trim().isEmpty()){
        }
        if(this.firstNameField.getText().trim().isEmpty()){
        }
        if(this.streetField.getText().trim().isEmpty()){
        }
        if(this.zipField.getText().trim().isEmpty()){
        }
        if(this.cityField.getText().trim().isEmpty()){
        }
        
        String combo = 
              TmUtils.getComboValue(this.countryCombo);
        if(combo.isEmpty()){
        }
        combo= 
              TmUtils.getComboValue(this.salutationCombo);
        if(combo.isEmpty()){
        }
        
        if(this.greetingField.getText().trim().isEmpty()){
        }
        if(this.emailField.getText().trim().isEmpty()){
        }
        if(this.phoneField.getText().trim().isEmpty()){
        }
        
        if(this.netField.getText().trim().isEmpty()){
        }
        if(this.grossField.getText().trim().isEmpty()){
        }
        if (fm.istFehlerhaft()) {
        fm.showFehlermeldung();
        return false;
      }
        return true;
    }

   // Prueft, ob die Kundennummer bereits bei einem anderen Kunden vergeben ist
   public final boolean customerNumberExists(String kundennummer, String createdt) {
      // The row whose column 0 equals createdt is skipped, so a customer does not collide with
      // itself.
      for (DataboxZeile kunde : (List<DataboxZeile>) controller.getData().getTabelle(itemTableId, 0).getZeilen()) {
         if (kunde.get(4).equals(kundennummer) && !kunde.get(0).equals(createdt)) {
            return true;
         }
      }
      return false;
   }

   /**
    * payerKey is "KK:" plus the insurance name, or "PAT:" plus the paying patient's customer
    * number. The prefix is cut off for display. Example: "PAT:1042" shows the translated patient
    * label followed by ": 1042". Any other value, including "", clears the label.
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
    * Puts a customer's number into the form. While no separate payer is set, it also fills the
    * address block from that customer. Null is ignored. With a payer set, the address fields
    * belong to the payer and stay as they are.
    */
   final void applyCustomer(DataboxZeile customerEntry) {
      if (customerEntry == null) return;
      
      // Writes only on a real change, because setText with identical text would still fire remove
      // and insert document events.
      if (!this.customerNumberField.getText().equals(customerEntry.get(4))) {
         this.customerNumberField.setText(customerEntry.get(4));
      }
      if (!payerKey.isEmpty()) return;
      
      fillFromPatient(customerEntry);
   }

   /**
    * Copies a customer row into the form: name, address, salutation, greeting, email and phone. A
    * row in table 1124 or 1127 belongs to the customer when its column 0 matches the customer's
    * id. Fields with no matching row are emptied, so nothing from a previously shown customer or
    * payer is left behind.
    */
   final void fillFromPatient(DataboxZeile customerEntry) {
      // Nach primärer Adresse suchen, ersatzweise irgendeine, welche zum Patienten gehoert
      DataboxZeile adressEntry = null;
      for (DataboxZeile ae : (List<DataboxZeile>) controller.getData().getTabelle(1124, 0).getZeilen()) {
         if (TmUtils.pars(ae.get(0), -1) != customerEntry.getId()) {
            continue;
         }
         // Keeps the last owned address seen, unless a primary one ("J" in column 12) stops the
         // search first. Example: owned rows flagged N, N, J give the J row. Owned rows N, N give
         // the second N row.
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
         // Only this write runs with suppressListeners false; every other field is written with it
         // true.
         suppressListeners = false;
         this.lastNameField.setText(adressEntry.get(4));
         suppressListeners = true;
         this.firstNameField.setText(adressEntry.get(5));
         // Street and house number are joined with one space. Columns "A" and "7" give "A 7". An
         // empty column 7 leaves a trailing space.
         this.streetField.setText(adressEntry.get(6) + " "
              + adressEntry.get(7));
         this.zipField.setText(adressEntry.get(8));
         this.cityField.setText(adressEntry.get(9));
         TmUtils.setComboItem(adressEntry.get(11), this.countryCombo);
      } else {
         suppressListeners = false;
         // Without any address, the customer's column 6 fills the last name. The same column also
         // fills greetingField below.
         this.lastNameField.setText(customerEntry.get(6));
         suppressListeners = true;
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
      for (DataboxZeile ae : (List<DataboxZeile>) controller.getData().getTabelle(1127, 0).getZeilen()) {
         if (TmUtils.pars(ae.get(0), -1) != customerEntry.getId()) {
            continue;
         }
         // The type column is compared with the translated label, which is the same text saveData
         // writes into new rows. Lookup and saveData must therefore keep using the same label
         // keys.
         if (!ae.get(3).equals(controller.s("e-mail"))) {
            continue;
         }
         emailEntry = ae;
         // A primary row ("J" in column 6) wins. Otherwise the last owned email row is used.
         if (ae.get(6).equals("J")) {
            // Wenn wir einen primären Eintrag dieses Dbwertes bekommen, dann suche nicht weiter.
            break;
         }
      }
      if (emailEntry != null) {
         this.emailField.setText(emailEntry.get(4));
      } else {
         this.emailField.setText("");
      }

      // Finde primäre Telefonnummer
      DataboxZeile telefonEntry = null;
      for (DataboxZeile ae : (List<DataboxZeile>) controller.getData().getTabelle(1127, 0).getZeilen()) {
         if (TmUtils.pars(ae.get(0), -1) != customerEntry.getId()) {
            continue;
         }
         if (!ae.get(3).equals(controller.s("telefon"))) {
            continue;
         }
         telefonEntry = ae;
         // Same rule as for email: a primary phone row wins, otherwise the last owned phone row is
         // used.
         if (ae.get(6).equals("J")) {
            // Wenn wir einen primären Eintrag dieses Dbwertes bekommen, dann suche nicht weiter.
            break;
         }
      }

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
     
      // Both buttons start disabled, so an empty selection enables nothing.
      this.editButton.setEnabled(false);
      this.deleteButton.setEnabled(false);

     
      // Ist eine von Null verschiedene Anzahl von Zeilen Datenzeilen ausgewaehlt
      int[] auswahl = this.itemTable.getSelectedRows();
      // Editing needs exactly one selected row, and that row must not have "J" in column 15.
      if (auswahl.length == 1) {
         DataboxZeile pos = tableModel.getObjNachIndex(auswahl[0]);
         if (!pos.get(15).equals("J")) {
            this.editButton.setEnabled(true);
         }
      }
      // Deleting allows any number of rows but is blocked if even one has "J" in column 15.
      // Example: with three rows selected and one flagged, both buttons stay disabled.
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
      // The invoice id goes into column 3 as a decimal string, matching the constructor's filter
      // and the comparison in updateSums. The article id goes into column 4.
      DataboxZeile rechnung = c.newDto();
      rechnung.set(0, TmTimestamp.getCurTimeStamp());
      rechnung.set(2, TmTimestamp.getCurTimeStamp());
      rechnung.set(3, Integer.toString(rechnungsID));
      rechnung.set(4
              , Integer.toString(artikel.getId()));
      rechnung.set(5, artikel.get(5));
      rechnung.set(6, artikel.get(17));
      rechnung.set(7, "0");
      // The column mapping is not in order: position 9 takes article 11, 10 takes 18, and 11 takes
      // 16. updateSums reads position columns 11 and 14 as net and gross, which come from article
      // columns 16 and 15.
      rechnung.set(8, artikel.get(12));
      rechnung.set(9
              , artikel.get(11));

      rechnung.set(10, artikel.get(18));
      rechnung.set(11
              , artikel.get(16));
      rechnung.set(12, artikel.get(13));
      rechnung.set(13
              , artikel.get(14));
      rechnung.set(14, artikel.get(15));
      return rechnung;
   }

   // Uebernimmt die Daten einer Krankenkasse als Rechnungsempfaenger
   static void applyHealthInsurance(InvoiceEditPanel panel, DataboxZeile kasse) {
      if (kasse != null) {
         // The key embeds column 2 of the insurance row, which is the same value written to
         // lastNameField. updatePayerInfo strips the three-character "KK:" again.
         panel.payerKey = "KK:" + kasse.get(2);
         panel.suppressListeners = false;
         panel.lastNameField.setText(kasse.get(2));
         panel.suppressListeners = true;
         panel.firstNameField.setText(kasse.get(5));
         panel.streetField.setText(kasse.get(6));
         panel.zipField.setText(kasse.get(7));
         panel.cityField.setText(kasse.get(8));
         TmUtils.setComboItem(kasse.get(9), panel.countryCombo);
         // Insurance rows carry no salutation, so the combo is cleared instead of keeping the
         // previous person's value.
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
         // The key is set before fillFromPatient and updatePayerInfo. A non-empty key also makes
         // later applyCustomer calls leave the address block untouched, and makes saveData skip
         // creating a customer.
         panel.payerKey = "PAT:" + patient.get(4);
         panel.fillFromPatient(patient);
         panel.updatePayerInfo();
      }
   }

   // Summiert Netto- und Bruttobetraege aller Positionen dieser Rechnung
   static void updateSums(InvoiceEditPanel panel) {
      TmBetrag netto = new TmBetrag();
      TmBetrag brutto = new TmBetrag();
      for (DataboxZeile pos : (List<DataboxZeile>) panel.controller.getData().getTabelle(10001, 0).getZeilen()) {
         if (pos.get(3).equals(Integer.toString(panel.parentId))) {
            try {
               // The result of plus is reassigned, so each step builds on the running sum.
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
   JTextField netField;
   JTextField numberField;
   JTextField grossField;
   JTextField customerNumberField;
   JTextField lastNameField;
   JTextField firstNameField;
   JTextField streetField;
   private JPanel merkmalePanel;
   
}
