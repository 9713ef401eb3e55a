/*
 * The start of the example: it plays both hosts that load this code, the card service (a StateTracker
 * that holds the card's state, with the LaneConfigFeature on it) and iControl (a window showing the
 * panel over an MTGenericPanel). Arguments: "6hd" and "redundancy" turn those modes of the card on.
 */
package example;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.laneconfig.LaneConfigFeature;
import com.gv.card.service.features.laneconfig.ui.LaneAddresingTabbedPanel;
import com.gv.card.service.tracker.StateTracker;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.BasicConfigurator;

public class LaneConfigExample {

	private static final int LANES = 48;

	static final Key[] LANE_ADDRESS_GROUP = keys("LANE_ADDRESS_GROUP_");
	static final Key[] LANE_IP_ADDRESS = keys("LANE_IP_ADDRESS_");
	static final Key[] LANE_NETMASK = keys("LANE_NETMASK_");
	static final Key[] LANE_GATEWAY = keys("LANE_GATEWAY_");
	static final Key STREAM_BANDWIDTH_MODE = () -> "STREAM_BANDWIDTH_MODE";
	static final Key REDUNDANCY_MODE = () -> "REDUNDANCY_MODE";

	private static Key[] keys(String prefix) {
		return IntStream.rangeClosed(1, LANES).mapToObj(n -> (Key) () -> prefix + n).toArray(Key[]::new);
	}

	public static void main(String[] args) {
		BasicConfigurator.configure();
		final List<String> modes = Arrays.asList(args);
		final StateTracker tracker = startCard(modes.contains("6hd"), modes.contains("redundancy"));
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Lane Config Example");
			frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			frame.add(createPanel(tracker));
			frame.pack();
			frame.setVisible(true);
		});
	}

	/**
	 * The card service's part: the feature on a tracker, and the card's state as
	 * the device reports it.
	 */
	static StateTracker startCard(boolean is6HDBandwidth, boolean isRedundancyActive) {
		final StateTracker tracker = new StateTracker();
		new LaneConfigFeature(tracker, LANES, LANE_IP_ADDRESS, LANE_NETMASK, LANE_GATEWAY, LANE_ADDRESS_GROUP,
				STREAM_BANDWIDTH_MODE, REDUNDANCY_MODE).init();
		final RuntimeMessage state = new RuntimeMessage();
		for (int idx = 0; idx < LANES; idx++) {
			state.addParameter(LANE_IP_ADDRESS[idx].name(), Arrays.asList(10, 0, 0, idx + 1));
			state.addParameter(LANE_NETMASK[idx].name(), Arrays.asList(255, 255, 255, 0));
			state.addParameter(LANE_GATEWAY[idx].name(), Arrays.asList(10, 0, 0, 254));
		}
		state.addParameter(STREAM_BANDWIDTH_MODE.name(), is6HDBandwidth);
		state.addParameter(REDUNDANCY_MODE.name(), isRedundancyActive);
		tracker.set(state);
		return tracker;
	}

	/**
	 * iControl's part: the panel, in 2 tabs of 6 ports of 4 lanes, over the
	 * tracker. Runs on the Swing thread.
	 */
	static LaneAddresingTabbedPanel createPanel(StateTracker tracker) {
		return new LaneAddresingTabbedPanel(new MTGenericPanel(tracker), 2, 12, 4, LANE_ADDRESS_GROUP,
				LANE_IP_ADDRESS, LANE_NETMASK, LANE_GATEWAY, STREAM_BANDWIDTH_MODE, REDUNDANCY_MODE,
				new String[] { "Port", "Lane", "IP Address", "Subnet Mask", "Gateway" }, "Lane Address Configuration");
	}

}
