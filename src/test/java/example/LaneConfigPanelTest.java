/*
 * Builds the card and the panel as LaneConfigExample does (48 lanes, two tabs), then drives the
 * Swing panel. Cells are found by key name and buttons by text through a recursive component
 * search, and edits and clicks run on the Swing thread. The card's value is read back through a
 * fresh tracker client. The cases cover values shown, a successful apply, a rejected duplicate,
 * cancel, and which cells are enabled under the 6HD and redundancy modes.
 */
package example;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.features.guitools.widgets.TextFieldCell;
import com.gv.card.service.tracker.StateTracker;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The panel driving the feature, joined as the example joins them. Needs a
 * display (Xvfb).
 */
public class LaneConfigPanelTest {

	private StateTracker tracker;
	private JTabbedPane tabs;

	private void start(boolean is6HDBandwidth, boolean isRedundancyActive) throws Exception {
		tracker = LaneConfigExample.startCard(is6HDBandwidth, isRedundancyActive);
		// The panel is built on the Swing thread. Its bound values arrive through invokeLater, so
		// the empty invokeAndWait that follows returns only after those queued updates have run.
		SwingUtilities.invokeAndWait(() -> tabs = find(LaneConfigExample.createPanel(tracker), JTabbedPane.class, tabs -> true));
		/* the card's values come on the Swing thread */
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * Depth-first search in component order. Each component is tested before its children, the
	 * first match wins, and null is returned when nothing matches.
	 */
	private static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
		for (Component component : root.getComponents()) {
			if (type.isInstance(component) && match.test(type.cast(component))) {
				return type.cast(component);
			}
			final T found = component instanceof Container ? find((Container) component, type, match) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private TextFieldCell cell(String keyName) {
		return find(tabs, TextFieldCell.class, cell -> keyName.equals(cell.getName()));
	}

	private JButton button(String text) {
		// Buttons are looked up only inside the first tab's component.
		return find((Container) tabs.getComponentAt(0), JButton.class, button -> text.equals(button.getText()));
	}

	/** The value that the card holds, as a client of the tracker is told it */
	private Object cardValue(String key) throws Exception {
		final Map<String, Object> told = new HashMap<>();
		// addInterests tells the new observer at once of the value the tracker holds, so told is
		// filled before the return. When no value is held for the key, null is returned.
		SwingUtilities.invokeAndWait(() -> tracker.apply(new StateObserver() {
			@Override
			public void updated(StateChangeEvent event) {
				told.putAll(event.getState().getAllParameters());
			}

			@Override
			public void requested(StateChangeEvent event) {
			}
		}).addInterests(Collections.singleton(new UnitOfWork(key))));
		return told.get(key);
	}

	@Test
	public void cardAddressesShowInCells() throws Exception {
		start(false, false);
		// startCard gives lane n the IP 10.0.0.n, so lane 48 shows 10.0.0.48. The card holds lists
		// of numbers, and the cells show dotted text.
		assertEquals("10.0.0.1", cell("LANE_IP_ADDRESS_1").getText());
		assertEquals("10.0.0.48", cell("LANE_IP_ADDRESS_48").getText());
		assertEquals("255.255.255.0", cell("LANE_NETMASK_30").getText());
		assertEquals("10.0.0.254", cell("LANE_GATEWAY_30").getText());
	}

	@Test
	public void appliedIPIsSetByTheFeatureAndComesBack() throws Exception {
		start(false, false);
		final TextFieldCell ip = cell("LANE_IP_ADDRESS_1");
		SwingUtilities.invokeAndWait(() -> ip.setText("10.0.1.1"));
		/* Apply waits in a modal progress dialog, which closes by itself */
		SwingUtilities.invokeLater(button("Apply")::doClick);
		// The click was queued with invokeLater so that the test thread is not held by the modal
		// dialog. While that wait is open, Apply is expected to be disabled.
		SwingUtilities.invokeAndWait(() -> assertFalse(button("Apply").isEnabled()));
		// 100 polls of 50 ms allow about 5 s, which is longer than the cell's 3000 ms response
		// timeout.
		for (int wait = 0; wait < 100 && !button("Apply").isEnabled(); wait++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> assertTrue(button("Apply").isEnabled()));
		// The update value and the text both hold the new address. setUpdateValue stops the cell's
		// timer and shows its value, so the card's answer reached the cell.
		assertEquals(asList(10, 0, 1, 1), cardValue("LANE_IP_ADDRESS_1"));
		assertEquals("10.0.1.1", ip.getUpdateValue());
		assertEquals("10.0.1.1", ip.getText());
	}

	@Test
	public void duplicateIPIsNotSent() throws Exception {
		start(false, false);
		SwingUtilities.invokeAndWait(() -> cell("LANE_IP_ADDRESS_2").setText("10.0.0.1"));
		SwingUtilities.invokeLater(button("Apply")::doClick);
		JOptionPane error = null;
		// Polls the visible windows for an option pane, again for up to about 5 s.
		for (int wait = 0; wait < 100 && error == null; wait++) {
			Thread.sleep(50);
			error = Arrays.stream(Window.getWindows()).filter(Window::isVisible)
					.map(window -> find(window, JOptionPane.class, pane -> true)).filter(Objects::nonNull)
					.findFirst().orElse(null);
		}
		final JOptionPane shown = error;
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(String.valueOf(shown.getMessage()).startsWith("Found Duplicate IP address [10.0.0.1]"));
			// Setting the value answers the dialog as if OK had been pressed.
			shown.setValue(JOptionPane.OK_OPTION);
		});
		assertEquals(asList(10, 0, 0, 2), cardValue("LANE_IP_ADDRESS_2"));
	}

	@Test
	public void cancelShowsTheCardValuesAgain() throws Exception {
		start(false, false);
		SwingUtilities.invokeAndWait(() -> {
			cell("LANE_IP_ADDRESS_3").setText("10.0.3.3");
			cell("LANE_NETMASK_3").setText("255.255.0.0");
			button("Cancel").doClick();
		});
		assertEquals("10.0.0.3", cell("LANE_IP_ADDRESS_3").getText());
		assertEquals("255.255.255.0", cell("LANE_NETMASK_3").getText());
	}

	@Test
	public void sixHDDisablesTheSecondHalfOfEachTab() throws Exception {
		// Each tab holds 24 lanes (6 ports of 4). Under 6HD, lanes 1 to 12 and 25 to 36 stay on,
		// while 13 to 24 and 37 to 48 are expected off.
		start(true, false);
		assertTrue(tabs.isEnabledAt(1));
		assertTrue(cell("LANE_IP_ADDRESS_12").isEnabled());
		assertFalse(cell("LANE_IP_ADDRESS_13").isEnabled());
		assertTrue(cell("LANE_GATEWAY_36").isEnabled());
		assertFalse(cell("LANE_GATEWAY_37").isEnabled());
	}

	@Test
	public void sixHDWithRedundancyDisablesTheSecondTab() throws Exception {
		// With redundancy also on, the second tab is disabled as a whole, and lanes 13 and 37 stay
		// enabled.
		start(true, true);
		assertFalse(tabs.isEnabledAt(1));
		assertTrue(cell("LANE_IP_ADDRESS_13").isEnabled());
		assertTrue(cell("LANE_IP_ADDRESS_37").isEnabled());
	}

}
