/*
 * Tests the address book window end to end by launching it through main, pressing its buttons and
 * reading back the listing files it writes in the working directory, its fields and labels, and
 * its printed output. Before each test the .txt files are deleted and the logo image is copied in,
 * so every test starts with an empty book. After each test the windows are hidden. A click waits
 * for the button's handlers to return, so any dialog they open must be answered by an Answer
 * thread started before the click. Printing is checked by waiting for a new PDF in the home PDF
 * folder and reading its text with pdftotext.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the program as main() builds it, in Surefire's scratch working directory. Printing needs
 * the stand-in printer from stubs/start-printer.sh.
 */
public class AddressBookTest {
    /**
     * Ten values in the order of a listing file, one per line; add fills the fields in this order,
     * and addWritesListingAndName expects the file to equal the list.
     */
    static final List<String> DOE = Arrays.asList("Doe", "Q", "John", "1/2/1970", "3/4/1995",
            "john@example.com", "555-0101", "1 Main St", "Springfield, IL 62701", "http://doe.example");
    static final List<String> SMITH = Arrays.asList("Smith", "B", "Ann", "5/6/1980", "7/8/2005",
            "ann@example.com", "555-0202", "2 Oak Ave", "Shelbyville, IL 62565", "http://smith.example");
    /**
     * Folder that printSecond watches for the PDF each print produces.
     */
    static final Path PDF = Paths.get(System.getProperty("user.home"), "PDF");
    /**
     * The visible frame that main opened for the current test.
     */
    AddressBook ab;

    @Before
    public void start() throws Exception {
        // Removes the listings and names.txt left by the previous test.
        for (File f : new File(".").listFiles((dir, name) -> name.endsWith(".txt"))) {
            f.delete();
        }
        // The basedir property gives the project directory; startShowsMenusAndLogo expects the
        // logo to load COMPLETE from the copy made here.
        Files.copy(Paths.get(System.getProperty("basedir"), "img1.jpg"), Paths.get("img1.jpg"),
                StandardCopyOption.REPLACE_EXISTING);
        AddressBook.main(new String[0]);
        // Frames from earlier tests are only hidden and stay in this list, so only the visible one
        // is the frame main just opened.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof AddressBook && f.isVisible()) {
                ab = (AddressBook) f;
            }
        }
    }

    @After
    public void hide() {
        // dispose() would end the process through main's windowClosed listener.
        ab.setVisible(false);
        // The help frame is hidden too, so one opened by helpShowsHelpFrame does not stay showing
        // into later tests.
        ab.helpFrame.setVisible(false);
    }

    /** Presses the buttons with these texts, in order, each in the next dialog that shows it. */
    static class Answer extends Thread {
        /**
         * Button texts, pressed one per dialog in this order.
         */
        final String[] buttons;
        /**
         * Message of the option pane answered last; volatile so the test thread reads it after
         * join.
         */
        volatile Object message;

        Answer(String... buttons) {
            this.buttons = buttons;
            // A daemon thread waiting for a dialog that never shows cannot keep the JVM running.
            setDaemon(true);
            start();
        }

        public void run() {
            for (String text : buttons) {
                Window dialog = null;
                AbstractButton button = null;
                // Polls up to 300 times, 100 ms apart, about 30 seconds; if several windows match,
                // the last one in the list wins.
                for (int i = 0; i < 300 && button == null; i++) {
                    for (Window w : Window.getWindows()) {
                        AbstractButton b = w instanceof Dialog ? find(w, AbstractButton.class, text) : null;
                        if (b != null) {
                            dialog = w;
                            button = b;
                        }
                    }
                    pause();
                }
                // Reads the message before the click, which may close the dialog and its pane.
                JOptionPane pane = find(dialog, JOptionPane.class, null);
                message = pane == null ? null : pane.getMessage();
                // Queued onto the event thread, because Swing components are meant to be used
                // there and this thread is not it.
                SwingUtilities.invokeLater(button::doClick);
                // Waits for the dialog to close so the next text is not matched in the same
                // dialog, as with "Yes" then "OK" in deleteRemovesOnlyPickedListing.
                while (dialog.isShowing()) {
                    pause();
                }
            }
        }
    }

    static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first showing component of this type in c, a button with this text unless text is null. */
    static <T extends Component> T find(Component c, Class<T> type, String text) {
        // The search is depth first and checks c before its children. The cast runs only when text
        // is non-null, so a text search must ask for a button type.
        if (type.isInstance(c) && c.isShowing()
                && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void click(AbstractButton b) throws Exception {
        // invokeAndWait returns only after doClick and its listeners finish, so the next assertion
        // sees their result.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    void pick(int index) throws Exception {
        // Selects the entry at index in the name list, on the event thread.
        SwingUtilities.invokeAndWait(() -> ab.select.setSelectedIndex(index));
    }

    /** Fills the fields in the order of a listing file and presses "Add to Address Book...". */
    void add(List<String> v) throws Exception {
        click(ab.New);
        ab.lastName.setText(v.get(0));
        ab.initial.setText(v.get(1));
        ab.firstName.setText(v.get(2));
        ab.birth.setText(v.get(3));
        ab.anniv.setText(v.get(4));
        ab.email.setText(v.get(5));
        ab.phone.setText(v.get(6));
        ab.street.setText(v.get(7));
        ab.city.setText(v.get(8));
        ab.web.setText(v.get(9));
        // Started before the click, which waits until the add's OK dialog is answered.
        new Answer("OK");
        click(ab.add);
    }

    static List<String> lines(String file) throws Exception {
        return Files.readAllLines(Paths.get(file));
    }

    @Test
    public void startShowsMenusAndLogo() {
        assertTrue(ab.isShowing());
        assertEquals("File", ab.getJMenuBar().getMenu(0).getText());
        assertEquals("Edit", ab.getJMenuBar().getMenu(1).getText());
        assertEquals("Help", ab.getJMenuBar().getMenu(2).getText());
        assertEquals(MediaTracker.COMPLETE, ((ImageIcon) ab.label.getIcon()).getImageLoadStatus());
    }

    @Test
    public void addWritesListingAndName() throws Exception {
        add(DOE);
        add(SMITH);
        // Each listing goes to "Last, First.txt", and names.txt gains one "Last, First" line per
        // listing, in the order added.
        assertEquals(DOE, lines("Doe, John.txt"));
        assertEquals(SMITH, lines("Smith, Ann.txt"));
        assertEquals(Arrays.asList("Doe, John", "Smith, Ann"), lines("names.txt"));
        assertEquals("", ab.lastName.getText());
    }

    @Test
    public void cancelAdditionClearsOnlyOnYes() throws Exception {
        click(ab.New);
        ab.firstName.setText("John");
        new Answer("No");
        click(ab.cancelAdd);
        assertEquals("John", ab.firstName.getText());
        // After "No" the form stays in the pane.
        assertSame(ab.pane, ab.firstName.getParent());
        new Answer("Yes");
        click(ab.cancelAdd);
        assertEquals("", ab.firstName.getText());
        assertEquals(0, ab.pane.getComponentCount());
    }

    @Test
    public void viewShowsPickedListingUntilDone() throws Exception {
        add(DOE);
        add(SMITH);
        click(ab.view);
        assertEquals(2, ab.select.getItemCount());
        pick(1);
        click(ab.viewB);
        assertEquals(SMITH, Arrays.asList(ab.lastNameL2.getText(), ab.initialL2.getText(),
                ab.firstNameL2.getText(), ab.birthL2.getText(), ab.annivL2.getText(), ab.emailL2.getText(),
                ab.phoneL2.getText(), ab.streetL2.getText(), ab.cityL2.getText(), ab.webL2.getText()));
        assertTrue(ab.done.isShowing());
        click(ab.done);
        assertEquals(0, ab.pane.getComponentCount());
    }

    @Test
    public void editSavesChangesAndRenames() throws Exception {
        add(DOE);
        add(SMITH);
        click(ab.editL);
        pick(0);
        click(ab.EDIT);
        assertEquals("Doe", ab.lastName.getText());
        assertEquals("555-0101", ab.phone.getText());
        ab.phone.setText("555-0303");
        new Answer("OK");
        click(ab.saveChanges);
        // Index 6 is the phone line of the listing file.
        assertEquals("555-0303", lines("Doe, John.txt").get(6));

        click(ab.editL);
        pick(0);
        click(ab.EDIT);
        ab.lastName.setText("Roe");
        new Answer("OK");
        click(ab.saveChanges);
        assertEquals(Arrays.asList("Roe, John", "Smith, Ann"), lines("names.txt"));
        // A changed last name moves the listing to a new file and removes the old one.
        assertFalse(new File("Doe, John.txt").exists());
        click(ab.view);
        pick(0);
        click(ab.viewB);
        assertEquals("Roe", ab.lastNameL2.getText());
        assertEquals("555-0303", ab.phoneL2.getText());
    }

    @Test
    public void deleteRemovesOnlyPickedListing() throws Exception {
        add(DOE);
        add(SMITH);
        click(ab.editL);
        pick(0);
        // "Yes" confirms the delete and "OK" dismisses the message that follows.
        new Answer("Yes", "OK");
        click(ab.delete);
        assertFalse(new File("Doe, John.txt").exists());
        assertEquals(Arrays.asList("Smith, Ann"), lines("names.txt"));
        assertEquals(1, ab.select.getItemCount());
        assertEquals("Smith, Ann", ab.select.getItemAt(0));
        assertEquals(SMITH, lines("Smith, Ann.txt"));
    }

    /** Picks the second name, presses Continue and the print button; returns the page's text. */
    String printSecond(AbstractButton printButton) throws Exception {
        click(ab.print);
        pick(1);
        click(ab.cont);
        Files.createDirectories(PDF);
        // Snapshot of the folder, so that only a PDF created by this print is read.
        Set<Path> before = Files.list(PDF).collect(Collectors.toSet());
        new Answer("Print", "OK");
        click(printButton);
        // Polls up to 600 times, 100 ms apart, about 60 seconds. A nonzero pdftotext exit leaves
        // the file for the next poll, and a PDF that was read is deleted so later prints start
        // clean.
        for (int i = 0; i < 600; i++) {
            for (Path p : Files.list(PDF).collect(Collectors.toList())) {
                if (!before.contains(p)) {
                    Process pdftotext = new ProcessBuilder("pdftotext", "-layout", p.toString(), "-")
                            .redirectErrorStream(true).start();
                    // The printer font draws a hyphen as a minus sign.
                    String text = new String(pdftotext.getInputStream().readAllBytes()).replace('\u2212', '-');
                    if (pdftotext.waitFor() == 0) {
                        Files.delete(p);
                        return text;
                    }
                }
            }
            pause();
        }
        throw new AssertionError("no PDF printed");
    }

    static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so the count is correct at the end of the
        // text: "aXbX" split on "X" gives "a", "b" and "", and 3 - 1 = 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void printPrintsPickedPersonEachTimeOnThePage() throws Exception {
        click(ab.big);
        // Each size button sets size: big 18, medium 15, small 12.
        assertEquals(18, ab.size);
        click(ab.medium);
        assertEquals(15, ab.size);
        click(ab.small);
        assertEquals(12, ab.size);
        add(DOE);
        add(SMITH);

        String listing = printSecond(ab.print2B);
        assertTrue(listing, listing.contains("Name: Ann B Smith"));
        assertTrue(listing, listing.contains("Phone: 555-0202"));
        assertTrue(listing, listing.contains("City, State, Zip: Shelbyville, IL 62565"));
        assertTrue(listing, listing.contains("Web Site: http://smith.example"));
        assertFalse(listing, listing.contains("Doe"));

        // Prints the labels twice, so the second print must again give eight copies of the picked
        // person.
        for (int print = 0; print < 2; print++) {
            String labels = printSecond(ab.printB);
            assertEquals(labels, 8, count(labels, "Ann Smith"));
            assertEquals(labels, 8, count(labels, "2 Oak Ave"));
            assertEquals(labels, 8, count(labels, "Shelbyville, IL 62565"));
        }

        // Cancelling the print dialog prints nothing, and the print buttons stay up to try again.
        click(ab.print);
        // Continue is pressed with nothing picked.
        click(ab.cont);
        for (AbstractButton printButton : Arrays.asList(ab.printB, ab.print2B)) {
            // A new Answer for each press, because each Answer presses one button and then ends.
            new Answer("Cancel");
            click(printButton);
            assertTrue(printButton.isShowing());
        }
    }

    @Test
    public void helpShowsHelpFrame() throws Exception {
        click(ab.helpC);
        assertTrue(ab.helpFrame.isShowing());
        // The help text names the "New Listing..." button in quotes.
        assertTrue(ab.helpA.getText().contains("\"New Listing...\""));
    }

    @Test
    public void aboutShowsMessage() throws Exception {
        Answer answer = new Answer("OK");
        click(ab.about);
        // Waits until the Answer thread has read the message and the dialog has closed.
        answer.join();
        assertTrue(((String) answer.message).startsWith("Address Book Trial ver 1.0."));
    }
}
