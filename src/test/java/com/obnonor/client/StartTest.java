/*
 * Tests a whole document through the Ui helpers: the loaded window is shown and sized, layout
 * positions hold, an unknown tag is skipped, and a button's handler receives form values from the
 * document. The second test runs ClientSessionImpl in a child JVM, once with a missing file and
 * once with an invalid document, and expects exit code 1 with exactly one line on standard error.
 */
package com.obnonor.client;

import static com.obnonor.client.Ui.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

import unnamed.AppWindow;
import unnamed.TextFieldImpl;
import unnamed.ToggleButton;

public class StartTest {
	@Test
	public void documentBuildsItsWindowAndHandlersGetTheFormValues() throws Exception {
		// The button's onCommand handler runs on the click below; the window's onClosing handler
		// is fired directly at the end.
		load("<ui><window name='w' title='Form' width='300' onClosing='com.obnonor.client.Ui.missing'><borderLayout/>"
			+ "<toolBar name='bar' position='north'><button name='go' onCommand='com.obnonor.client.Ui.first'/></toolBar>"
			+ "<panel name='p' position='center'><textField name='q' value='abc'/><bogus/>"
			+ "<checkBox name='agree' selected='true'/></panel></window></ui>");
		AppWindow window = (AppWindow)component("w");
		assertTrue(window.isShowing());
		assertEquals(300, window.getWidth());
		// getContentPane() returns AppWindow's inner panel, so the borderLayout tag set that
		// panel's layout.
		BorderLayout layout = (BorderLayout)window.getContentPane().getLayout();
		assertSame(component("bar"), layout.getLayoutComponent(BorderLayout.NORTH));
		Container panel = component("p");
		assertSame(component("p"), layout.getLayoutComponent(BorderLayout.CENTER));
		// the unknown tag is skipped
		assertEquals(2, panel.getComponentCount());
		assertTrue(panel.getComponent(0) instanceof TextFieldImpl);
		assertTrue(panel.getComponent(1) instanceof ToggleButton);

		((JButton)component("go")).doClick();
		assertEquals(asList("first"), calls);
		// Form values come from named fields elsewhere in the document, as strings: the field's
		// value and the check box's selection.
		assertEquals("abc", events.get(0).getParameter("q"));
		assertEquals("true", events.get(0).getParameter("agree"));
		assertSame(find("name", "go"), events.get(0).getElement());
		assertNull(bridge(find("name", "w")).fireEvent("onClosing", null));
	}

	@Test
	public void documentThatCannotBeLoadedEndsTheProgramWithOneLine() throws Exception {
		File bad = File.createTempFile("bad", ".xml");
		bad.deleteOnExit();
		// "diagonal" is not among AttrNames.ORIENTATION_VALUES.
		Files.write(bad.toPath(), "<ui><window><toolBar orientation='diagonal'/></window></ui>".getBytes(StandardCharsets.UTF_8));
		for (String document : asList("missing.xml", bad.getPath())) {
			File err = File.createTempFile("err", ".txt");
			err.deleteOnExit();
			// A separate JVM with the test's class path lets the program exit without ending the
			// test run; its standard error goes to a file.
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ClientSessionImpl.class.getName(), document)
				.redirectError(err).start();
			assertEquals(1, p.waitFor());
			List<String> lines = Files.readAllLines(err.toPath());
			// The lines are the failure message, so an unexpected count shows what was printed.
			assertEquals(lines.toString(), 1, lines.size());
		}
	}
}
