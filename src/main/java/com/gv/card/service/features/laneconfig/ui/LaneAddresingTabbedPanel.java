/*
 * Builds a panel with a centred title above a tab pane that splits the ports evenly across tabs,
 * each tab being a LaneAddressingTab for its own port range. Every tab receives the same key
 * arrays, header names and one shared DuplicateAddressValidator instance.
 */
package com.gv.card.service.features.laneconfig.ui;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class LaneAddresingTabbedPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Logger */
	private final static Logger log = Logger.getLogger(LaneAddresingTabbedPanel.class);

	private final String TAB_NAME_FORMAT = "40GbE Port %s-%s";

	/* Font Management */
	private Font FONT_TYPE = MTBeanConstants.fnt10;

	private final MTGenericPanelInterface owner;

	/**
	 * Must be positive, since initComponents divides the port count by it.
	 */
	private final int numberOfTabs;

	private int numberOfPorts;

	private int lanesPerPort;

	private final Key[] laneAddressGroupKey;
	private final Key[] ipAddressKey;
	private final Key[] subnetMaskKey;
	private final Key[] gatewayKey;
	private final Key streamBandwidthModeKey;
	private final Key redundancyModeKey;
	private final String[] headerNames;

	private final String laneConfigTitle;

	private final DuplicateAddressValidator duplicateValidator;

	public LaneAddresingTabbedPanel(MTGenericPanelInterface owner, int numberOfTabs, int numberOfPorts, int lanesPerPort,
			Key[] laneAddressGroupKey, Key[] ipAddressKey, Key[] subnetMaskKey, Key[] gatewayKey,
			Key streamBandwidthModeKey, Key redundancyModeKey, String[] headerNames, String laneConfigTitle) {
		super();
		this.owner = owner;
		this.numberOfTabs = numberOfTabs;
		this.numberOfPorts = numberOfPorts;
		this.lanesPerPort = lanesPerPort;
		this.laneAddressGroupKey = laneAddressGroupKey;
		this.ipAddressKey = ipAddressKey;
		this.subnetMaskKey = subnetMaskKey;
		this.gatewayKey = gatewayKey;
		this.streamBandwidthModeKey = streamBandwidthModeKey;
		this.redundancyModeKey = redundancyModeKey;
		this.headerNames = headerNames;
		this.laneConfigTitle = laneConfigTitle;
		// Created once here so that all tabs built below share it.
		this.duplicateValidator = new DuplicateAddressValidator();
		
		initComponents();
	}

	private void initComponents() {
		// The title takes the first three of the 42 grid rows and the tab pane the remaining 39.
		setLayout(new MTGridLayout(42, 1));

		/* Title */
		JLabel title = new JLabel(laneConfigTitle, JLabel.CENTER);
		add(title, new MTGridLayoutConstraint(0, 0, 3, 1));

		/* Tab pane */
		JTabbedPane tabs = new JTabbedPane();
		tabs.setFont(FONT_TYPE);

		// Integer division: 8 ports over 2 tabs gives 4 per tab, while 9 ports over 2 tabs also
		// gives 4, leaving the ninth port without a tab.
		final int portsPerTab = numberOfPorts / numberOfTabs;

		for (int tabIndex = 0; tabIndex < numberOfTabs; tabIndex++) {
			final int portFirstIndex = tabIndex * portsPerTab;
			// Zero-based first index plus the port count, which equals the 1-based number of the
			// tab's last port: with 4 ports per tab, tab 1 has indices 4 and 8 and is titled 40GbE
			// Port 5-8.
			final int portLastIndex = portFirstIndex + portsPerTab;
			/*
			 * Port name: the index starts at 1 + offset
			 */
			final String tabTitle = String.format(TAB_NAME_FORMAT, portFirstIndex + 1, portLastIndex);
			tabs.add(tabTitle, new LaneAddressingTab(owner, duplicateValidator, lanesPerPort, 
					portFirstIndex, portLastIndex, laneAddressGroupKey,
					ipAddressKey, subnetMaskKey, gatewayKey, streamBandwidthModeKey, redundancyModeKey, headerNames));
		}
		add(tabs, new MTGridLayoutConstraint(3, 0, 39, 1));
	}
}
