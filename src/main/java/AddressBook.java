/*
 * Keeps an address book as plain text files in the working directory, shown in a single Swing
 * window. Each listing is its own file named "Last, First.txt" holding ten lines in a fixed order,
 * and names.txt holds one "Last, First" line per listing. Every menu item and button reports to
 * one actionPerformed handler, which tells them apart by event source and rebuilds the central
 * pane as the next screen. The combo box is filled from names.txt, and its item listener stores
 * the chosen name in lSelected; the view, edit, save, delete and print steps use that name to find
 * the listing file. Printing first loads a listing into string fields on the Continue step, then
 * draws those strings through an AWT print job at the font size chosen with the toggle buttons.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.PrintJob;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * The frame is its own listener: each control registers this, so a new control needs a matching
 * branch in actionPerformed, found by comparing the event source with the field.
 */
public class AddressBook extends JFrame implements ActionListener, ItemListener {
    JPanel pane; //main window pane that is in the center
    Container content; //content pane
    boolean shouldPaint = true;
    boolean shouldPrint = false;
    JLabel label; //logo image
    String  address = "Address Book Trial ver. 1.0"; //trial version title
    String expiration = "Trial ends July 1st, 2002"; //expiration date for the trial   
    String order = "To Order the Full Version, Contact Me At:"; //order information
    String at = "orders@addressbook.example"; //at where it can be ordered
    JMenuBar menu; //menu bar for the top
    JMenu file, edit, help; //main menu headings
    JMenuItem New, print, helpC, about, exit, editL, view; //menu items
    JTextField firstName, initial, lastName, birth, anniv, email, street, city, phone, web; //user input text fields
    JLabel firstNameL, initialL, lastNameL, birthL, annivL, emailL, streetL, cityL, phoneL, webL,
    firstNameL2, initialL2, lastNameL2, birthL2, annivL2, emailL2, streetL2, cityL2, phoneL2, webL2; //labels
    JButton add, cancelAdd, viewB, done; //add, cancel, view listing buttons
    TextArea helpA; //helpArea for the help frame
    JFrame helpFrame = new JFrame(); //help frame
    JButton delete, EDIT; //delete listing, edit listing buttons
    JComboBox select;  //Jcombo box to display the names
    /**
     * Holds names in the "Last, First" form of names.txt, so adding ".txt" gives the listing file
     * name. It is null until the first selection. Refilling an empty combo box selects its first
     * item, which fires a SELECTED event and sets this field to the first name.
     */
    String lSelected; //listing selected in the combo box
    JButton saveChanges, cancelChanges, printB, print2B, cont; //save, cancel, etc. buttons
    JToggleButton small, medium, big; //toggle buttons for choosing text size
    boolean printStreet, printListing;
    /**
     * Only the Continue step sets these, from the chosen listing file, and both print branches
     * read them. They therefore hold the listing most recently loaded for printing.
     */
    String firstNameS, initialS, lastNameS, birthS, annivS, emailS, phoneS, streetS, cityS, webS; //strings for the names
   /**
    * Pen position on the printed page. Both print options reset these fields to 100, 100 and then
    * advance them.
    */
   int x = 100;
   int y = 100;
   /**
    * Print font point size. It starts at 12, which matches the small toggle selected at start; the
    * toggles set it to 12, 15 or 18.
    */
   int size = 12;

/**
 * Builds every control once and wires its listener; at start only the logo is placed in the pane.
 * Later screens reuse these same components, so a field keeps its text between screens unless a
 * branch clears it.
 */
public AddressBook() {
    super("Address Book 1.0"); //title
    content = getContentPane();
    pane = new JPanel();
    content.add(pane); //adds the center pane to the content pane
    label = new JLabel("", new ImageIcon("img1.jpg"), JLabel.CENTER); //image
    pane.add(label); //adds image to the center pane
    menu = new JMenuBar(); //creates menuBar
    file = new JMenu("File");
    edit = new JMenu("Edit");
    help = new JMenu("Help");
    New = new JMenuItem("New Listing...");
    print = new JMenuItem("Print Listings...");
    exit = new JMenuItem("Exit...");
    helpC = new JMenuItem("Help...");
    about = new JMenuItem("About...");
    editL = new JMenuItem("Edit A Listing...");
    view = new JMenuItem("View A Listing...");
    menu.add(file); //set up menubar
    menu.add(edit);
    menu.add(help);
    file.add(New);
    file.add(print);
    file.add(view);
    file.addSeparator();
    file.add(exit);
    edit.add(editL);
    help.add(helpC);
    help.add(about);
    setJMenuBar(menu);
    New.addActionListener(this); //add menuItem listeners
    print.addActionListener(this);
    exit.addActionListener(this);
    editL.addActionListener(this);
    helpC.addActionListener(this);
    about.addActionListener(this);
    view.addActionListener(this);
    pane.setBackground(Color.lightGray); //sets up labels and buttons
    firstNameL = new JLabel(" First Name:");
    initialL = new JLabel(" Initial:");
    lastNameL = new JLabel(" Last Name:");
    birthL = new JLabel (" Birth Date:");
    annivL = new JLabel (" Anniversary Date:");
    emailL = new JLabel (" E-mail Address:");
    streetL = new JLabel (" Street Address");
    cityL = new JLabel (" City, State, Zip Code:");
    phoneL = new JLabel (" Phone Number:");
    webL = new JLabel (" Web Site URL:");
    firstNameL2 = new JLabel("");
    initialL2 = new JLabel("");
    lastNameL2 = new JLabel("");
    birthL2 = new JLabel("");
    annivL2 = new JLabel("");
    emailL2 = new JLabel("");
    streetL2 = new JLabel("");
    cityL2 = new JLabel("");
    phoneL2 = new JLabel("");
    webL2 = new JLabel("");
    add = new JButton("Add");
    firstName = new JTextField();
    initial = new JTextField();
    lastName = new JTextField();
    birth = new JTextField();
    anniv = new JTextField();
    email = new JTextField();
    street = new JTextField();
    city = new JTextField();
    web = new JTextField();
    phone = new JTextField();
    cancelAdd = new JButton("Cancel Addition");
    add = new JButton("Add to Address Book...");
    cancelAdd.addActionListener (this);
    add.addActionListener (this);
    // The help text is fixed, with line breaks placed by hand so it fits the 10-row, 25-column
    // area.
    helpA = new TextArea ("To add a new person to your \nAddress Book, click the \n\"File\" menu and press \n\"New Listing...\"  To print \nthe current Address \nBook got to \"File\" and \npress \"Print Listings...\"  \nTo edit a listing go to \"Edit\" \nand press \"Edit Listing...\"", 
                                            10, 25, TextArea.SCROLLBARS_BOTH); //help area
    // The help frame is filled once here and only shown by the Help item, so each time it opens it
    // shows the same content.
    Container contentPane = helpFrame.getContentPane();
    contentPane.setLayout(new FlowLayout());
    contentPane.add(helpA);
    delete = new JButton("Delete the listing...");
    EDIT = new JButton("Edit the listing...");
    select = new JComboBox();
    // Only the item listener is attached, so picking a name updates lSelected but does not change
    // the screen.
    select.addItemListener(this);
    saveChanges = new JButton("Save changes..");
    cancelChanges = new JButton("Cancel changes..");
    saveChanges.addActionListener(this);
    cancelChanges.addActionListener(this);
    EDIT.addActionListener(this);
    delete.addActionListener(this);
    printB = new JButton("Print This Person's Street Address.");
    print2B = new JButton("Print This Person's Full Listing.");
    cont = new JButton("Continue..");
    small = new JToggleButton("Small Print (Return Address)", true);
    medium = new JToggleButton("Normal Print (Envelope)");
    big = new JToggleButton("Large Print (Package)");
    // The group keeps at most one size toggle selected at a time; small starts selected, in line
    // with the default size.
    ButtonGroup group = new ButtonGroup();
    group.add(small);
    group.add(medium);
    group.add(big);
    small.addActionListener(this);
    medium.addActionListener(this);
    big.addActionListener(this);
    cont.addActionListener(this);
    printB.addActionListener (this);
    print2B.addActionListener (this);
    done = new JButton("Done.");
    viewB = new JButton("View the Listing.");
    viewB.addActionListener (this);
    done.addActionListener (this);
  }
  
/**
 * Only SELECTED events are used. A change of selection also fires DESELECTED for the old item, and
 * handling that would put the old name back into lSelected. The cast holds because the box only
 * ever receives lines read from names.txt.
 */
public void itemStateChanged (ItemEvent event) {
   if (event.getStateChange() == ItemEvent.SELECTED) {
    lSelected = (String)event.getItem(); //the item selected from the combobox=a listing name 
   }
 }                  

public void actionPerformed (ActionEvent event) {
  //Add New Listing
  if (event.getSource() == New) { //when the new listing is pressed
    // Eleven rows of two cells: ten label/field pairs, then the Add and Cancel buttons.
    GridLayout layout = new GridLayout(11, 2, 20, 20);
    pane.setLayout (layout); //makes grid layout
    pane.removeAll(); //clears the window
    validate(); //validates the pane
    repaint(); //repaints the pane
    // The edit screen shares these fields, so text left over from an earlier edit is cleared here.
    firstName.setText("");
    initial.setText("");
    lastName.setText("");
    birth.setText("");
    anniv.setText("");
    email.setText("");
    street.setText("");
    city.setText("");
    phone.setText("");
    web.setText("");
    // Fields are laid out in the same order as the lines of a listing file: last name, initial,
    // first name, birth, anniversary, e-mail, phone, street, city, web.
    pane.add (lastNameL); pane.add(lastName); pane.add(initialL); pane.add(initial);
    pane.add (firstNameL); pane.add(firstName); pane.add(birthL); pane.add(birth);
    pane.add (annivL); pane.add(anniv); pane.add(emailL); pane.add(email);
    pane.add (phoneL); pane.add(phone); pane.add(streetL); pane.add(street);
    pane.add (cityL); pane.add(city); pane.add (webL); pane.add (web);
    pane.add (add); pane.add (cancelAdd); //adds items
    setVisible(true);
    validate(); //validates and repainting
    repaint();
  }   
  //Print listings
  else if (event.getSource() == print) {
  // Fills the box with one item per line of names.txt. The box is cleared only after the file
  // opens, so if names.txt does not exist yet, the box keeps its previous items and the Continue
  // screen still appears.
  try {
    FileReader reader = new FileReader ("names.txt");
    BufferedReader reader1 = new BufferedReader (reader);
    String read = "";
    select.removeAllItems(); //clear all combobox items
    while ((read = reader1.readLine()) != null) {
    select.addItem(read); //adds the name from the file to the combobox
    }
    reader1.close();
  }
  catch (IOException e) {
  System.out.println(e);
  }//Buttons and combobox are created
 // The flow layout puts the box and Continue side by side. Choosing a name fires no action, so
 // pressing Continue is what moves on.
 pane.removeAll();
 FlowLayout layout = new FlowLayout();
 pane.setLayout(layout);
 pane.add (select);//Combo box containing all the listings, saved in file names.txt
 pane.add (cont);//Continue button
 validate();
 repaint();
 }
 //Choose text size
 else if (event.getSource() == cont) {
   try {
        // Loads the listing picked on the print screen. printB and print2B print the strings
        // loaded here and do not reread the file.
        FileReader reader = new FileReader (lSelected + ".txt");
        BufferedReader reader1 = new BufferedReader (reader);
        String read = "";
        int count = 0;
        while ((read = reader1.readLine()) != null) {
        if (count == 0) {
        lastNameS = read;
        }
        else if (count == 1) {
        initialS = read;
        }
        else if (count == 2) {
        firstNameS = read;
        }
        else if (count  == 3) {
        birthS  = read;
        }
        else if (count  == 4) {
        annivS  = read;
        }
        else if (count  == 5) {
        emailS  = read;
        }
        else if (count  == 6) {
        phoneS  = read;
        }
        else if (count  == 7) {
        streetS  = read;
        }
        else if (count  == 8) {
        cityS  = read;
        }
        else if (count  == 9) {
        webS  = read;
        }
        count++;
        } 
        reader1.close();
   }
   catch (IOException e) {
   System.out.println ("IOException: " + e);
   }
 pane.removeAll();
 // Seven rows of two. Blank labels fill the right-hand cells so each toggle stands alone in its
 // row; the fifth row is blank, the print buttons share the sixth, and the seventh stays empty.
 GridLayout layout = new GridLayout(7,2,5,5);
 pane.setLayout(layout);
 JLabel label = new JLabel ("Please Choose Text Size:");
 JLabel label1 = new JLabel("");
 JLabel label2 = new JLabel("");
 JLabel label3 = new JLabel("");
 JLabel label4 = new JLabel("");
 JLabel label5 = new JLabel("");
 JLabel label6 = new JLabel("");
 pane.add(label);
 pane.add(label1);
 pane.add(small);
 pane.add(label2);
 pane.add(medium);
 pane.add(label3);
 pane.add(big);
 pane.add(label4);
 pane.add(label5);
 pane.add(label6);
 pane.add (printB);
 pane.add (print2B); //two print options are created
 validate();
 repaint();
 }
 else if (event.getSource() == big) {
 // This only sets the size used by the next print; the screen is not rebuilt.
 size = 18;
 }
 else if (event.getSource() == small) {
 size= 12;
 }
 else if (event.getSource() == medium) {
 size = 15;
 }
 //Print street address labels
 else if (event.getSource() == printB) {
 // count numbers the eight labels from 1 to 8. Odd labels go in the left column at x 100 and even
 // labels in the right column at x 350, so each row holds two labels.
 int count = 1;
 x = 100; //each print starts at the top left of the page
 y = 100;
 PrintJob pj = getToolkit().getPrintJob(this, "Print Labels", null);
 if (pj == null) { //the print dialog was cancelled
 return;
 }
 Graphics pg = pj.getGraphics();
 Font nf = new Font ("times_new_roman", Font.BOLD, size);
 FontMetrics finf = getFontMetrics (nf);
 pg.setFont(nf); 
 // Line spacing is the font height plus 5 points of padding.
 int fontHeight = finf.getHeight() + 5;
 // The dialog is modal, so drawing starts only after the user dismisses it.
 JOptionPane.showMessageDialog (null, "Pinting...please wait.", "Printing...please wait.", JOptionPane.INFORMATION_MESSAGE);
  // Every label repeats the same name, street and city. Example with fontHeight 20: label 1 takes
  // y 100, 120 and 140. Label 2 moves back up 40 to y 100. Label 3 adds 20 + 100 to the 140 where
  // label 2 ended, starting at 260. The four rows therefore start at y 100, 260, 420 and 580.
  for (int i = 1; i <= 8; i++) {
   pg.setColor(Color.black); 
   if (count == 2 || count == 4 || count == 6 || count == 8) {
   //right column: back up to the row of the previous label
   y -= (fontHeight) * 2;
   x = 350;
   }
   else if (count == 1 || count == 3 || count == 5 || count == 7) {
   x = 100; 
   }
   if (count == 3 || count == 5 || count == 7) {
  y += (fontHeight + 100);  
   }
    pg.drawString (firstNameS + " " + lastNameS, x , y);
    y+= fontHeight;
    pg.drawString (streetS, x, y);
    y+= fontHeight;
    pg.drawString (cityS, x, y);
    count++;
   }
  // Disposing the graphics sends the page to the job and end completes the job. The pane is then
  // emptied, leaving a blank screen.
  pg.dispose();
  pj.end();
 pane.removeAll();
 validate();
 repaint();
 }
 //Print full listing
 else if (event.getSource() == print2B) {
 x = 100; //each print starts at the top left of the page
 y = 100;
 PrintJob pj = getToolkit().getPrintJob(this, "Print Labels", null);
 if (pj == null) { //the print dialog was cancelled
 return;
 }
 Graphics pg = pj.getGraphics();
 Font nf = new Font ("times_new_roman", Font.BOLD, size);
 FontMetrics finf = getFontMetrics (nf);
 pg.setFont(nf); 
 int fontHeight = finf.getHeight() + 5;
 JOptionPane.showMessageDialog (null, "Pinting...please wait.", "Printing...please wait.", JOptionPane.INFORMATION_MESSAGE);
 pg.setColor(Color.black);
 // One column starting at x 100, y 100.
 pg.drawString ("Name: " + firstNameS + " " + initialS + " " + lastNameS, x, y);
 // Each line goes one fontHeight lower. With fontHeight 20, the eighth line, the web site, lands
 // at y 100 + 7 * 20 = 240.
 y+= fontHeight;
 pg.drawString ("Birthday: " + birthS, x, y);
 y+= fontHeight;
 pg.drawString ("Anniversary: " + annivS, x, y);
 y+= fontHeight;
 pg.drawString ("E-mail: " + emailS, x, y);
 y+= fontHeight;
 pg.drawString ("Phone: " + phoneS, x, y);
 y+= fontHeight;
 pg.drawString ("Street: " + streetS, x, y);
 y+= fontHeight;
 pg.drawString ("City, State, Zip: " + cityS, x, y);
 y+= fontHeight;
 pg.drawString ("Web Site: " + webS, x, y);
  pg.dispose();
  pj.end();
 pane.removeAll();
 validate();
 repaint();
 }
 else if (event.getSource() == exit) {
 // Ends the JVM at once, without going through the window close listener.
 System.exit(0);
 }
 //edit or delete a listing
 else if (event.getSource() == editL) {
 // The first grid row holds the box, Delete and Edit. The blank labels sit in the second row, and
 // the 400-point vertical gap pushes that row down so the controls stay near the top.
 pane.removeAll();
 GridLayout layout = new GridLayout(2,3,0,400);
 pane.setLayout(layout);
 pane.add(select);
 pane.add (delete);
 pane.add (EDIT);
 JLabel label = new JLabel("");
 JLabel label1 = new JLabel("");
 pane.add(label1);
 pane.add(label);
 validate();
 repaint();
  // Reloading the box selects the first name, which sets lSelected, so Delete or Edit act on that
  // name until another one is picked.
  try {
    FileReader reader = new FileReader ("names.txt");
    BufferedReader reader1 = new BufferedReader (reader);
    String current = "";
    select.removeAllItems(); //clear all combobox items
    while ((current = reader1.readLine()) != null) {
    select.addItem(current); //adds the name from the file to the combobox
    }
    reader1.close();
  }
  catch (IOException e) {
  System.out.println(e);
  }
 }
  else if (event.getSource() == view) {
 // This is the edit screen with a single View button; the names are reloaded in the same way.
 pane.removeAll();
 GridLayout layout = new GridLayout(2,3,0,400);
 pane.setLayout(layout);
 pane.add(select);
 pane.add (viewB);
 JLabel label = new JLabel("");
 JLabel label1 = new JLabel("");
 pane.add(label1);
 pane.add(label);
 validate();
 repaint();
  try {
    FileReader reader = new FileReader ("names.txt");
    BufferedReader reader1 = new BufferedReader (reader);
    String current = "";
    select.removeAllItems(); //clear all combobox items
    while ((current = reader1.readLine()) != null) {
    select.addItem(current); //adds the name from the file to the combobox
    }
    reader1.close();
  }
  catch (IOException e) {
  System.out.println(e);
  }
 }
  else if (event.getSource() == viewB) {
  // The right-hand labels show the stored values. They are blanked before the file is read so that
  // a file with fewer than ten lines shows no values left from the listing viewed before.
  pane.removeAll();
  GridLayout layout = new GridLayout(11, 2, 20, 20);
  pane.setLayout (layout); //add listing labels. 
  pane.add (lastNameL); pane.add(lastNameL2);
  pane.add (initialL); pane.add(initialL2);
  pane.add (firstNameL); pane.add(firstNameL2);
  pane.add (birthL); pane.add(birthL2);
  pane.add (annivL); pane.add(annivL2);
  pane.add (emailL); pane.add(emailL2);
  pane.add (phoneL); pane.add(phoneL2);
  pane.add (streetL); pane.add(streetL2);
  pane.add (cityL); pane.add(cityL2);
  pane.add (webL); pane.add (webL2);
  pane.add (done); //Done button clears the screen
  firstNameL2.setText("");
  initialL2.setText("");
  lastNameL2.setText("");
  birthL2.setText("");
  annivL2.setText("");
  emailL2.setText("");
  streetL2.setText("");
  cityL2.setText("");
  phoneL2.setText("");
  webL2.setText(""); //resets texts to blank
  validate();
  repaint();
  try{
        FileReader reader = new FileReader (lSelected + ".txt");
        BufferedReader reader1 = new BufferedReader (reader);
        String read = "";
        int count = 0;
        // Lines map to labels in the same zero-based order as the Continue step.
        while ((read = reader1.readLine()) != null) {
        if (count == 0) {
        lastNameL2.setText (read);
        }
        else if (count == 1) {
        initialL2.setText (read);
        }
        else if (count == 2) {
        firstNameL2.setText (read); //each listing is saved as a different file
        }
        else if (count  == 3) {
        birthL2.setText (read);
        }
        else if (count  == 4) {
        annivL2.setText (read);
        }
        else if (count  == 5) {
        emailL2.setText (read);
        }
        else if (count  == 6) {
        phoneL2.setText (read);
        }
        else if (count  == 7) {
        streetL2.setText (read);
        }
        else if (count  == 8) {
        cityL2.setText (read);
        }
        else if (count  == 9) {
        webL2.setText (read);
        }
        count++;
        } 
        reader1.close();
   }
   catch (IOException e) {
   System.out.println (e);
   }
       }
  else if (event.getSource() == done) {
  pane.removeAll();
  validate();
  repaint();
  }
  //Help Stuff
  else if (event.getSource() == helpC) {
  // The position and size are reset each time the frame opens; it is the same frame that was
  // filled in the constructor.
  helpFrame.setBounds(50, 50, 250, 250);
  helpFrame.setVisible(true);
  helpFrame.show();
  helpFrame.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
  }
  //just prints a dialog
  else if (event.getSource() == about) {
  String information = "Address Book Trial ver 1.0.  To order the non-trial version, e-mail me at: orders@addressbook.example";
  JOptionPane.showMessageDialog (null, information, "About", JOptionPane.INFORMATION_MESSAGE);
  }
  //when the "add" button is pressed
  else if (event.getSource() == add) {
    // The listing file name comes from the last and first name fields. For example, last name
    // "Doe" and first name "Jane" give "Doe, Jane.txt", and the same "Doe, Jane" is appended to
    // names.txt, so the combo box entry plus ".txt" finds the file.
    try { //try to creat all the listing using BufferedWriter
    String finalFirstName = firstName.getText();
    String finalInitial = initial.getText();
    String finalLastName = lastName.getText();
    String finalBirth = birth.getText();
    String finalAnniv = anniv.getText();
    String finalEmail = email.getText();
    String finalStreet = street.getText();
    String finalCity = city.getText();
    String finalPhone = phone.getText();
    String finalWeb = web.getText();
    // FileWriter without append replaces any existing file of that name. Adding a name that
    // already exists overwrites its details, and names.txt gains another line for it.
    OutputStreamWriter writer = new FileWriter((finalLastName + ", " + finalFirstName + ".txt"));
    BufferedWriter writer1 = new BufferedWriter (writer);
    // Writes one field per line, ten lines in the fixed order that every reader of listing files
    // depends on. Changing this order would mix up the fields on the view, edit and print screens.
    writer1.write(finalLastName);
    writer1.newLine();
    writer1.write(finalInitial);
    writer1.newLine();
    writer1.write(finalFirstName);
    writer1.newLine();
    writer1.write(finalBirth);
    writer1.newLine();
    writer1.write(finalAnniv);
    writer1.newLine();
    writer1.write(finalEmail);
    writer1.newLine();
    writer1.write(finalPhone);
    writer1.newLine();
    writer1.write(finalStreet);
    writer1.newLine();
    writer1.write(finalCity);
    writer1.newLine();
    writer1.write(finalWeb);
    writer1.newLine();
    writer1.flush();
    writer1.close();
    writer.close();
    // true opens names.txt for appending and creates it if it does not exist, so the first listing
    // also creates the name index.
    OutputStreamWriter writer2 = new FileWriter ("names.txt", true);
    BufferedWriter writer3 = new BufferedWriter (writer2);
    writer3.write(finalLastName + ", " + finalFirstName);
    writer3.newLine();
    writer3.flush();
    writer3.close();
    writer2.close();
   }
   catch (IOException e) {
   System.out.println("IO:" + e);
   JOptionPane.showMessageDialog (null, "IO:" + e, "Error", JOptionPane.ERROR_MESSAGE);
   return;
   }
   // Only a complete write reaches this point; the form and the pane are then cleared.
   String info = "Listing Added."; 
   JOptionPane.showMessageDialog (null, info, info, JOptionPane.INFORMATION_MESSAGE);
   firstName.setText("");
   initial.setText("");
   lastName.setText("");
   birth.setText("");
   anniv.setText("");
   email.setText("");
   street.setText("");
   city.setText("");
   phone.setText("");
   web.setText("");
   pane.removeAll();
   validate();
   repaint();
  }
  else if (event.getSource() == saveChanges) {
  try {
    // lSelected still holds the name that EDIT loaded, so it is the old name, while these fields
    // hold the edited values.
    String finalLastName = lastName.getText();
    String finalInitial = initial.getText();
    String finalFirstName = firstName.getText();
    String finalBirth = birth.getText();
    String finalAnniv = anniv.getText();
    String finalEmail = email.getText();
    String finalPhone = phone.getText();
    String finalStreet = street.getText();
    String finalCity = city.getText();
    String finalWeb = web.getText();
    // A changed first or last name renames the listing: the old file is removed and its line in
    // names.txt is replaced by the new name, as the delete branch rewrites names.txt.
    String newName = finalLastName + ", " + finalFirstName;
    // Example: changing the first name of "Doe, Jane" to "Janet" deletes "Doe, Jane.txt", turns
    // that line into "Doe, Janet" and writes "Doe, Janet.txt". Unchanged names skip this step and
    // simply overwrite the file.
    if (!newName.equals(lSelected)) {
      new File(lSelected + ".txt").delete();
      String lineBreak = System.getProperty("line.separator");
      String accumulate = "";
      BufferedReader br = new BufferedReader(new FileReader("names.txt"));
      // Every line matching the old name, ignoring case, is replaced, so a name listed twice is
      // renamed twice. Lines are rejoined with the platform line separator.
      for (String read; (read = br.readLine()) != null;  ) {
        accumulate += (read.equalsIgnoreCase(lSelected) ? newName : read) + lineBreak;
      }
      br.close();
      FileWriter fw = new FileWriter("names.txt");
      fw.write(accumulate);
      fw.close();
    }
    // Same format as the add branch, in the file named by the edited fields.
    OutputStreamWriter writer = new FileWriter((finalLastName + ", " + finalFirstName + ".txt"));
    BufferedWriter writer1 = new BufferedWriter (writer);
    writer1.write(finalLastName);
    writer1.newLine();
    writer1.write(finalInitial);
    writer1.newLine();
    writer1.write(finalFirstName);
    writer1.newLine();
    writer1.write(finalBirth);
    writer1.newLine();
    writer1.write(finalAnniv);
    writer1.newLine();
    writer1.write(finalEmail);
    writer1.newLine();
    writer1.write(finalPhone);
    writer1.newLine();
    writer1.write(finalStreet);
    writer1.newLine();
    writer1.write(finalCity);
    writer1.newLine();
    writer1.write(finalWeb);
    writer1.newLine();
    writer1.flush();
    writer1.close();
    writer.close();
    }
   catch (IOException e) {
   System.out.println("IO:" + e);
   JOptionPane.showMessageDialog (null, "IO:" + e, "Error", JOptionPane.ERROR_MESSAGE);
   return;
   }
    String info = "Changes Saved."; 
   JOptionPane.showMessageDialog (null, info, info, JOptionPane.INFORMATION_MESSAGE); //confirms the save
   firstName.setText("");
   initial.setText("");
   lastName.setText("");
   birth.setText("");
   anniv.setText("");
   email.setText("");
   street.setText("");
   city.setText("");
   phone.setText("");
   web.setText("");
   pane.removeAll();
   validate();
   repaint();
  }
  else if (event.getSource() == cancelAdd  || event.getSource() == cancelChanges) {
  // Both form screens share this branch. No, or closing the dialog, leaves the form unchanged. Yes
  // clears the fields and the pane and touches no file.
  int tf = JOptionPane.showConfirmDialog(null, "Cancel?", "Cancel", JOptionPane.YES_NO_OPTION);
  boolean cancel = false;
  if (tf == JOptionPane.YES_OPTION) {
   cancel = true;
  }
   if (cancel == true) {
   firstName.setText("");
   initial.setText("");
   lastName.setText("");
   birth.setText("");
   anniv.setText("");
   email.setText("");
   street.setText("");
   city.setText("");
   phone.setText("");
   web.setText("");
    pane.removeAll();
    validate();
    repaint();
   }
  }
  //edits the listing
  else if (event.getSource() == EDIT) {
  // Reuses the add form's fields with Save and Cancel swapped in. The fields are cleared and then
  // filled from the selected file in line order, so any missing lines stay blank.
  pane.removeAll();
  validate();
  repaint();
  GridLayout layout = new GridLayout(11, 2, 20, 20);
  pane.setLayout (layout);
  pane.add (lastNameL); pane.add(lastName);
  pane.add (initialL); pane.add(initial);
  pane.add (firstNameL); pane.add(firstName);
  pane.add (birthL); pane.add(birth);
  pane.add (annivL); pane.add(anniv);
  pane.add (emailL); pane.add(email);
  pane.add (phoneL); pane.add(phone);
  pane.add (streetL); pane.add(street);
  pane.add (cityL); pane.add(city);
  pane.add (webL); pane.add (web);
  pane.add (saveChanges); pane.add(cancelChanges);
  firstName.setText("");
  initial.setText("");
  lastName.setText("");
  birth.setText("");
  anniv.setText("");
  email.setText("");
  street.setText("");
  city.setText("");
  phone.setText("");
  web.setText("");
  validate();
  repaint();
  try{
        FileReader reader = new FileReader (lSelected + ".txt");
        BufferedReader reader1 = new BufferedReader (reader);
        String read = "";
        int count = 0;
        while ((read = reader1.readLine()) != null) {
        if (count == 0) {
        lastName.setText (read);
        }
        else if (count == 1) {
        initial.setText (read);
        }
        else if (count == 2) {
        firstName.setText (read);
        }
        else if (count  == 3) {
        birth.setText (read);
        }
        else if (count  == 4) {
        anniv.setText (read);
        }
        else if (count  == 5) {
        email.setText (read);
        }
        else if (count  == 6) {
        phone.setText (read);
        }
        else if (count  == 7) {
        street.setText (read);
        }
        else if (count  == 8) {
        city.setText (read);
        }
        else if (count  == 9) {
        web.setText (read);
        }
        count++;
        } 
        reader1.close();
   }
   catch (IOException e) {
   System.out.println (e);
   }
  } //deletes the listing
    else if (event.getSource() == delete) {
    // The File object is only a path; nothing is removed unless Yes is chosen.
    File fileToDelete = new File(lSelected + ".txt");
int ft = JOptionPane.showConfirmDialog(null, "Are you sure you want to delete this listing?", "Cancel", JOptionPane.YES_NO_OPTION);
    boolean confirmed = false;
    if (ft == JOptionPane.YES_OPTION) {
   confirmed = true;
  }
  if (confirmed == true) {
  // The listing file is removed first. Its names.txt line is then dropped by reading every line,
  // keeping those not equal to lSelected (ignoring case), and writing the kept lines back.
  fileToDelete.delete();
    String lineBreak = System.getProperty("line.separator");
     Vector store = new Vector();
     try {
      BufferedReader br = new BufferedReader(new FileReader("names.txt"));
      for (String read; (read = br.readLine()) != null;  ) {
      store.addElement(read);
     }
     br.close();
   } catch(Exception e) {
   System.out.println("EXCEPTION: " + e);
   }
   String accumulate = "";
   for (int i = 0; i < store.size(); i++) {
      String readin = (String)store.elementAt(i);
      // Example: if names.txt holds "Doe, Jane" and "Roe, Max" and lSelected is "Doe, Jane", only
      // "Roe, Max" and a line break are written back.
      if (!readin.equalsIgnoreCase(lSelected)) {
        accumulate += readin+lineBreak;
       }
   }
   try {
      FileWriter fw = new FileWriter("names.txt");
      fw.write(accumulate);
      fw.close();
   } catch(Exception e) {
   System.out.println("EXCEPTION: " + e);
   JOptionPane.showMessageDialog (null, "EXCEPTION: " + e, "Error", JOptionPane.ERROR_MESSAGE);
   return;
   }
   String confirm = "Lising deleted."; 
   JOptionPane.showMessageDialog (null, confirm, confirm, JOptionPane.INFORMATION_MESSAGE);
   //Reloads the listings into the combobox
    try {
    // Reloading selects the first remaining name, which moves lSelected off the deleted one. If no
    // names remain, lSelected keeps the deleted name because only SELECTED events update it.
    FileReader reader = new FileReader ("names.txt");
    BufferedReader reader1 = new BufferedReader (reader);
    String current = "";
    select.removeAllItems(); //clear all combobox items
    while ((current = reader1.readLine()) != null) {
    select.addItem(current); //adds the name from the file to the combobox
    }
    reader1.close();
  }
  catch (IOException e) {
  System.out.println(e);
  }
  }
    }
  }

/**
 * Shows a fixed-size 500 by 500 frame at the top-left corner. Closing disposes the frame, and the
 * windowClosed listener then ends the JVM.
 */
public static void main (String[] args) throws IOException {
  final AddressBook ab = new AddressBook();
  ab.setBounds(0,0,500,500);
  ab.setVisible(true);
  ab.show(); //window show
  ab.setResizable(false); // can't resize
  ab.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
  // Standard error is redirected only after the window is shown, so earlier error output goes to
  // the console. The handlers above print to standard output, which is not redirected.
  System.setErr(new PrintStream(new FileOutputStream("Error.txt"), true)); //Print error messages to the file Error.txt
  // windowClosed fires only after disposal, which DISPOSE_ON_CLOSE triggers when the user closes
  // the window.
  ab.addWindowListener (new WindowAdapter() {
  public void windowClosed (WindowEvent we) {
  System.exit(0);
  }
  }
  );
}
}
