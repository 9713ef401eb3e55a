/*
 * Builds a Swing tab that shows an editable IP address, subnet mask and gateway for each lane of a
 * range of ports, and sends edited lanes back through the owner's proxy. The constructor lays out
 * a table of text cells and binds a listener for each lane group key and for the bandwidth and
 * redundancy mode keys. Incoming group values are written into the cells as dotted strings, while
 * incoming mode flags enable or disable the tab or the second half of the rows. Apply checks for
 * duplicate addresses, sends only groups whose cells differ from their last received value, and
 * shows a modal progress dialog until a one-shot timer closes it and re-enables the buttons.
 */
package com.gv.card.service.features.laneconfig.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.guitools.widgets.GuiUtils;
import com.gv.card.service.features.guitools.widgets.TextFieldCell;
import com.gv.card.service.features.laneconfig.ui.DuplicateAddressValidator.ValidationType;
import com.gv.card.service.features.verifier.textfieldverifier.IPv4TextFieldVerifier;
import com.gv.card.service.features.verifier.textfieldverifier.LaneIPTextFieldVerifier;
import com.gv.card.service.features.verifier.textfieldverifier.SubnetMaskTextFieldVerifier;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class LaneAddressingTab extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	private static final Logger log = Logger.getLogger(LaneAddressingTab.class);
	private final MTGenericPanelInterface owner;
	private final DuplicateAddressValidator duplicateValidator;
	
	private ProxyHandler proxyHandler;
	
	private final int portFirstIndex;
	private final Key[] laneAddressGroupKey;
	private final Key[] ipAddressKey;
	private final Key[] subnetMaskKey;
	private final Key[] gatewayKey;	
	private final Key streamBandwidthModeKey;
	private final Key redundancyModeKey;
	private boolean isRedundancyActive;
	private boolean is6HDBandwidth;
	
	private final int lanesPerPort;
	private int numberOfLanes;
	
	private String[] headerNames;
	/**
	 * Column widths, in grid units, for port, lane, IP, mask and gateway; they sum to 44, which
	 * sets the grid width of the header and lane panels, and the loop in setupColumnHeaders reads
	 * one span per header name.
	 */
	private int[] COLUMN_SPANS = {7, 7, 10, 10, 10};
	
	private final int HEADER_ROW_SPAN = 2;
	private final int ROW_SPAN = 1;
	
	/**
	 * IP cells of every row in row order, handed to the duplicate validator so it can compare
	 * addresses across lanes.
	 */
	private List<TextFieldCell> ipTextFieldList = new ArrayList<>();
	
	/**
	 * Lane group key name to a map of field key name to its cell; apply, cancel and incoming
	 * updates all walk this map to reach the cells.
	 */
	private Map<String, Map<String,TextFieldCell>> groupFieldMap = new HashMap<>();
	
	private Timer applyButtonTimer;
	
	private JButton applyButton;
	private JButton cancelButton;
	
	private JDialog dialogProgress;
	private JProgressBar progressBar;
	private final int PROGRESS_MIN = 0;
	private final int PROGRESS_MAX = 100;
	
	private static final int DEFAULT_DELAY = 350;
	private int applyButtonTimerDelay = DEFAULT_DELAY; 
	
	private static final int DEFAULT_RETRY_ON_NACK_BUSY = 5;
	private int retryOnNackBusy = DEFAULT_RETRY_ON_NACK_BUSY;

	/**
	 * Every cell of the second half of the rows, switched together by enableRows when the
	 * bandwidth and redundancy modes change.
	 */
	private List<JComponent> cellsToDisable = new ArrayList<>();
	
	public LaneAddressingTab(MTGenericPanelInterface owner, 
			DuplicateAddressValidator duplicateValidator, 
			int lanesPerPort,
			int portFirstIndex,
			int portLastIndex,
			Key[] laneAddressGroupKey,
			Key[] ipAddressKey, 
			Key[] subnetMaskKey, 
			Key[] gatewayKey, 
			Key streamBandwidthModeKey, 
			Key redundancyModeKey,
			String[] headerNames) {
		this.owner = owner;
		this.duplicateValidator = duplicateValidator;
		this.lanesPerPort = lanesPerPort;
		this.portFirstIndex = portFirstIndex;
		this.laneAddressGroupKey = laneAddressGroupKey;
		this.ipAddressKey = ipAddressKey;
		this.subnetMaskKey= subnetMaskKey;
		this.gatewayKey = gatewayKey;
		this.streamBandwidthModeKey = streamBandwidthModeKey;
		this.redundancyModeKey = redundancyModeKey;
		this.headerNames = headerNames;
		
		// For example ports 0 to 6 with 4 lanes per port give (6 - 0) * 4 = 24 rows.
		this.numberOfLanes = (portLastIndex - portFirstIndex) * lanesPerPort;
		
		// The cells and groupFieldMap must exist before initProxyHandler binds listeners, since
		// incoming values are written straight into those cells.
		initComponents();
		
		initProxyHandler();
	}
	
	private void initComponents() {
		// The lanes panel fills grid rows 1 to 39 and the buttons rows 41 and 42, both starting at
		// column 2 and 24 columns wide.
		setLayout(new MTGridLayout(44, 28));
		final int startColumn = 2;
		final int numberOfCcolumns = 24;
		add(setupLanesPanel(), new MTGridLayoutConstraint(1, startColumn, 39, numberOfCcolumns));
		add(setupButtonsPanel(), new MTGridLayoutConstraint(41, startColumn, 2, numberOfCcolumns));
		initDialogProgress();
	}
	
	private JComponent setupLanesPanel() {
		final int numberOfColumns = Arrays.stream(COLUMN_SPANS).sum();
		// Two extra grid rows hold the header, so 24 lanes give a 26-row panel 44 columns wide.
		final int numberOfRows = numberOfLanes + HEADER_ROW_SPAN;
		JPanel lanesPanel = new JPanel(new MTGridLayout(numberOfRows, numberOfColumns)); 
		lanesPanel.add(setupColumnHeaders(numberOfColumns), new MTGridLayoutConstraint(0, 0, HEADER_ROW_SPAN, numberOfColumns));		
		lanesPanel.add(setupLaneRows(numberOfColumns), new MTGridLayoutConstraint(HEADER_ROW_SPAN, 0, numberOfLanes, numberOfColumns));
		return lanesPanel;
	}
		
	private JComponent setupColumnHeaders(int numberOfColumns) {
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new MTGridLayout(1, numberOfColumns));
		int column = 0;
		for(int columnIndex = 0; columnIndex < headerNames.length; columnIndex++) {
			String columnName = headerNames[columnIndex];
			JComponent wrap = new JPanel(new BorderLayout());
			wrap.add(GuiUtils.createColumnHeader(columnName));
			wrap.setBorder(BorderFactory.createRaisedBevelBorder());
			final int columnSpan = COLUMN_SPANS[columnIndex];
			// Each header is placed at the running column sum, so with the default spans they
			// start at columns 0, 7, 14, 24 and 34.
			headerPanel.add(wrap, new MTGridLayoutConstraint(0, column, ROW_SPAN, columnSpan));
			column += columnSpan;
		}
		return headerPanel;
	}
	
	private void addToDisableListIfNeeded(JComponent componentToAdd, int rowIndex) {
		// Only rows from the middle down are collected; with 24 lanes that is rows 12 to 23.
		if(rowIndex >= numberOfLanes/2) {
			cellsToDisable.add(componentToAdd);
		}
	}
	
	private JComponent setupLaneRows(int numberOfColumns) {
		JPanel lanesPanel = new JPanel();
		lanesPanel.setLayout(new MTGridLayout(numberOfLanes, numberOfColumns));
		for(int rowIndex = 0; rowIndex < numberOfLanes; rowIndex++) {
			int columnIndex = 0;
			int columnSpanIdx = 0;
			final String defaultCellValue = "---";
			// Index into the key arrays for this row; with portFirstIndex 6 and 4 lanes per port,
			// row 0 reads index 24 and row 5 reads index 29.
			int laneIndex = getLaneIndex(rowIndex, portFirstIndex);
			JLabel lblPort = GuiUtils.createLabelField(getPortID(rowIndex));
			lanesPanel.add(lblPort, new MTGridLayoutConstraint(rowIndex, columnIndex, ROW_SPAN, COLUMN_SPANS[columnSpanIdx]));
			addToDisableListIfNeeded(lblPort, rowIndex);
			columnIndex += COLUMN_SPANS[columnSpanIdx]; columnSpanIdx++;
			JLabel lblLane = GuiUtils.createLabelField(getLaneID(rowIndex));
			lanesPanel.add(lblLane, new MTGridLayoutConstraint(rowIndex, columnIndex, ROW_SPAN, COLUMN_SPANS[columnSpanIdx]));
			addToDisableListIfNeeded(lblLane, rowIndex);
			columnIndex += COLUMN_SPANS[columnSpanIdx]; columnSpanIdx++;
			// Each cell starts with the placeholder text and is tied to the name of its own key,
			// the same name used as the field key in groupFieldMap.
			TextFieldCell ipTextField = new TextFieldCell(defaultCellValue, ipAddressKey[laneIndex].name());
			ipTextField.setInputVerifier(new LaneIPTextFieldVerifier(ipTextField));
			lanesPanel.add(ipTextField, new MTGridLayoutConstraint(rowIndex, columnIndex, ROW_SPAN, COLUMN_SPANS[columnSpanIdx]));
			addToDisableListIfNeeded(ipTextField, rowIndex);
			ipTextFieldList.add(ipTextField);
			columnIndex += COLUMN_SPANS[columnSpanIdx]; columnSpanIdx++;
			TextFieldCell subnetTextField = new TextFieldCell(defaultCellValue, subnetMaskKey[laneIndex].name());
			subnetTextField.setInputVerifier(new SubnetMaskTextFieldVerifier(subnetTextField));
			lanesPanel.add(subnetTextField, new MTGridLayoutConstraint(rowIndex, columnIndex, ROW_SPAN, COLUMN_SPANS[columnSpanIdx]));
			addToDisableListIfNeeded(subnetTextField, rowIndex);
			columnIndex += COLUMN_SPANS[columnSpanIdx]; columnSpanIdx++;
			TextFieldCell gatewayTextField = new TextFieldCell(defaultCellValue, gatewayKey[laneIndex].name());
			gatewayTextField.setInputVerifier(new IPv4TextFieldVerifier(gatewayTextField));
			lanesPanel.add(gatewayTextField, new MTGridLayoutConstraint(rowIndex, columnIndex, ROW_SPAN, COLUMN_SPANS[columnSpanIdx]));
			addToDisableListIfNeeded(gatewayTextField, rowIndex);
			Map<String, TextFieldCell> fieldsMap = new HashMap<>();
			fieldsMap.put(ipAddressKey[laneIndex].name(), ipTextField);
			fieldsMap.put(subnetMaskKey[laneIndex].name(), subnetTextField);
			fieldsMap.put(gatewayKey[laneIndex].name(), gatewayTextField);
			// The lane's three cells are stored under its group key so a single SET per group can
			// carry all changed fields.
			groupFieldMap.put(laneAddressGroupKey[laneIndex].name(), fieldsMap);
			if(duplicateValidator != null) {
				// Ports from index 6 up register as the redundant list, the rest as the main list;
				// the call repeats each row with the list so far.
				final ValidationType groupType = isExtendedPortRange()? ValidationType.REDUNDANT: ValidationType.MAIN;
				duplicateValidator.setList(groupType, ipTextFieldList);
			}
		}
		return lanesPanel;
	}
	
	private String getLaneID(int rowIndex) {
		// Lanes cycle 1 to 4 within a port, so row 5 shows lane 2.
		final int laneID = (rowIndex % 4) + 1;
		return String.valueOf(laneID);
	}
	
	private String getPortID(int rowIndex) {
		// Every four rows advance the port; row 5 with portFirstIndex 6 shows port 5 / 4 + 1 + 6 =
		// 8.
		final int portID = (rowIndex / 4) + 1 + portFirstIndex;
		return String.valueOf(portID);
	}
	
	private int getLaneIndex(int rowIndex, int firstIndex) {
		final int laneFirstIndex = firstIndex * lanesPerPort;
		return laneFirstIndex + rowIndex;
	}
	
	private JComponent setupButtonsPanel() {
		initApplyButtonTimer();
		applyButton = new JButton("Apply");
		applyButton.setFont(GuiUtils.FONT_PLAIN);
		applyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doApply();
			}
		});
		
		cancelButton = new JButton("Cancel");
		cancelButton.setFont(GuiUtils.FONT_PLAIN);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		
		// Cancel runs on mouse press as well as on the button action, so one click may call
		// doCancel twice; cancel is applied to every cell each time.
		cancelButton.addMouseListener(new CancelMouseListener());
		
		JPanel buttonPanel = new JPanel(new MTGridLayout(1, 40));
		buttonPanel.add(applyButton, new MTGridLayoutConstraint(0, 23, 1, 8));
		buttonPanel.add(cancelButton, new MTGridLayoutConstraint(0, 32, 1, 8));
		return buttonPanel;
	}
	
	private class CancelMouseListener implements MouseListener {

		@Override
		public void mousePressed(MouseEvent e) {
			doCancel();
		}

		@Override
		public void mouseReleased(MouseEvent e) {	
		}

		@Override
		public void mouseEntered(MouseEvent e) {			
		}

		@Override
		public void mouseExited(MouseEvent e) {			
		}

		@Override
		public void mouseClicked(MouseEvent e) {			
		}	
	}
	
	private void doApply() {
		Map<String, Map<String, List<Number>>> changedData = new HashMap<>();
		// With redundancy on, only the list of this tab's own port range is checked for duplicates
		// (redundant for ports from 6 up, main otherwise); with redundancy off all addresses are
		// checked together.
		final ValidationType validationType = isRedundancyActive 
				? (isExtendedPortRange() ? ValidationType.REDUNDANT : ValidationType.MAIN) 
				: ValidationType.ALL;
		final String duplicateIP = duplicateValidator != null ? duplicateValidator.getDuplicateAddress(validationType) : "";
		// An empty string from the validator means no duplicate was found; with no validator the
		// check is skipped.
		if(!duplicateIP.equals("")) {
			JOptionPane.showConfirmDialog(this, "Found Duplicate IP address [" + duplicateIP + "]. Please remove duplicates and retry <Apply>",
					"Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} else {
			groupFieldMap.forEach((groupKeyName, fieldsMap) -> {
				Map<String, List<Number>> data = new HashMap<>();
				fieldsMap.forEach((fieldKeyName, textField) -> {
					// A cell counts as changed when its current text differs from the last value
					// received from the device; changed cells start their timer and the rest are
					// reverted with cancel.
					if(textChanged(textField)) {
						data.put(fieldKeyName, getIpAddressAsList(textField.getCurrentValue()));
						textField.startTimer();
					} else {
						textField.cancel();
					}
				});
				if(!data.isEmpty()) {
					changedData.put(groupKeyName, data);
				}
			});
			
			if(!changedData.isEmpty()) {
				setEnableButtons(false);
				// The wait grows with the number of groups sent, for example 3 groups with the
				// default 350 ms give 1050 ms before the buttons come back.
				final int timerDelay = applyButtonTimerDelay * changedData.size();
				applyButtonTimer.setInitialDelay(timerDelay);
				// Restarting a running timer makes the new initial delay count from now rather
				// than from an earlier apply.
				if(!applyButtonTimer.isRunning()) {
					applyButtonTimer.start();
				} else {
					applyButtonTimer.restart();
				}
				
				changedData.forEach((key, val) -> {
					try {
						// Each changed group is sent as one SET of field key name to octet list; a
						// failing group is logged and the others are still sent.
						owner.getProxy().setParameter(key, "SET", val);
					} catch (Exception e) {					
						log.error("[doApply]", e);
					}					
				});					
				// The dialog is modal, so this call blocks until the timer hides it; the timer and
				// the SET calls are therefore issued before it.
				showDialogProgress();
			}	
		}	
	}
	
	private void doCancel() {
		groupFieldMap.forEach((groupKeyName, fieldsMap) -> fieldsMap.forEach((fieldKeyName, textField) -> textField.cancel()));
	}
	
	private List<Number> getIpAddressAsList(String ipAsString) {
		String[] tokens = ipAsString.split("\\.");
		return Arrays.stream(tokens)
			.map(Integer::parseInt)
			.collect(Collectors.toList());
	}
	
	private boolean textChanged(TextFieldCell textField) {
		return !textField.getCurrentValue().equals(textField.getUpdateValue());
	}
	
	private void initProxyHandler() {
		proxyHandler = new ProxyHandler();
		// One processor per lane group key plus one each for the bandwidth and redundancy mode
		// keys, all feeding the same ProxyHandler.
		for(Key key: laneAddressGroupKey) {
			GenericProxyProcessor processor = new GenericProxyProcessor(key.name(), proxyHandler);
			owner.bindItem(processor, key.name(), null, false);
		}
		GenericProxyProcessor processor = new GenericProxyProcessor(streamBandwidthModeKey.name(), proxyHandler);
		owner.bindItem(processor, streamBandwidthModeKey.name(), null, false);
		processor = new GenericProxyProcessor(redundancyModeKey.name(), proxyHandler);
		owner.bindItem(processor, redundancyModeKey.name(), null, false);
	}
	
	private final class ProxyHandler implements ProxyProcessorListener {

		@Override
		public void newVal(String keyName, Object newValue) {
			// A group key's position in laneAddressGroupKey is used as the index into the IP, mask
			// and gateway key arrays.
			for(int idx = 0; idx < laneAddressGroupKey.length; idx++) {
				if(keyName.equals(laneAddressGroupKey[idx].name())) {	
					updateLaneAddressConfig(idx, newValue);
				}
			}	
			if(keyName.equals(streamBandwidthModeKey.name())) {
				// Both mode values are cast to boolean, so the proxy must send a Boolean for these
				// keys or the cast throws.
				is6HDBandwidth = (boolean)newValue;
				updateLaneAddresingAvailabilities();
			} else if(keyName.equals(redundancyModeKey.name())) {
				isRedundancyActive = (boolean)newValue;
				updateLaneAddresingAvailabilities();
			}					
		}

		@Override
		public void newInfo(String key, Object val) {				
		}	
	}
	
	private void enableLaneAddresingTab(boolean isEnabled) {
		if(isExtendedPortRange()) {
			// Needs this panel to sit inside a JTabbedPane; it switches this tab's enabled state
			// and moves the selection to the first tab.
			JTabbedPane tabbedPane = (JTabbedPane)SwingUtilities.getAncestorOfClass(JTabbedPane.class, this);
			tabbedPane.setEnabledAt(tabbedPane.indexOfComponent(this), isEnabled);
			tabbedPane.setSelectedIndex(0);
		}
	}
	
	private void enableRows(boolean enable) {
		for(JComponent component: cellsToDisable) {
			component.setEnabled(enable);
		}
	}
	
	private void updateLaneAddresingAvailabilities() { 
		// Not 6HD: tab and all rows enabled; 6HD without redundancy: tab enabled but the second
		// half of the rows disabled; 6HD with redundancy: all rows enabled but the tab of ports
		// from index 6 up disabled.
		if(!is6HDBandwidth) {
			enableLaneAddresingTab(true);
			enableRows(true);
		} else {
			if(!isRedundancyActive) {
				enableLaneAddresingTab(true);
				enableRows(false);
			} else {
				enableLaneAddresingTab(false);
				enableRows(true);
			}
		}
	}
	
	private boolean isExtendedPortRange() {
		return portFirstIndex >= 6;
	}
	
	@SuppressWarnings("unchecked")
	private void updateLaneAddressConfig(int laneIndex, Object newValue) {
		// Values that are not a Map are ignored; each of the three fields is applied only when its
		// key name is present, so a partial update leaves the other cells as they were.
		if(newValue instanceof Map) {
			Map<String, List<Number>> data = (Map<String, List<Number>>)newValue;
			if(ipAddressKey != null && data.containsKey(ipAddressKey[laneIndex].name())) {
				updateIPAddress(ipAddressKey[laneIndex], data.get(ipAddressKey[laneIndex].name()));
			}
			if(subnetMaskKey != null && data.containsKey(subnetMaskKey[laneIndex].name())) {
				updateIPAddress(subnetMaskKey[laneIndex], data.get(subnetMaskKey[laneIndex].name()));
			}
			if(gatewayKey != null && data.containsKey(gatewayKey[laneIndex].name())) {
				updateIPAddress(gatewayKey[laneIndex], data.get(gatewayKey[laneIndex].name()));
			}
		}
	}
	
	private void updateIPAddress(Key key, List<Number> value) {
		final String ipString = value.stream()
				.map(intValue -> Integer.toString((int)intValue))
				.collect(Collectors.joining("."));
					
		groupFieldMap.forEach((groupKeyName, fieldsMap) -> 
			fieldsMap.forEach((fieldKeyName, textField) -> {
				if(fieldKeyName.equals(key.name())) {
					// Setting the update value makes this the new baseline that textChanged
					// compares against on the next apply.
					textField.setUpdateValue(ipString);
				}
			}
		));		
	}
	
	private void initApplyButtonTimer() {
		applyButtonTimer = new Timer(applyButtonTimerDelay, new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent e) {
				// Stopping at the first tick makes the timer one-shot, and the initial delay is
				// reset because doApply scales it by the number of groups sent.
				applyButtonTimer.stop();
				applyButtonTimer.setInitialDelay(applyButtonTimerDelay); 
				verifyResponseValues();
				hideDialogProgress();
				setEnableButtons(true);
			}
		});
	}
	
	public void setApplyButtonTimerDelay(int delay) {
		// Affects only timers started after the next apply, as the delay is read when doApply sets
		// the initial delay and when the timer resets itself.
		this.applyButtonTimerDelay = delay;
	}
	
	public void setRetryOnNackBusy(int retryOnNackBusy) {
		this.retryOnNackBusy = retryOnNackBusy;
	}

	private void setEnableButtons(boolean isEnabled) {
		applyButton.setEnabled(isEnabled);
		cancelButton.setEnabled(isEnabled);
	}
	
	private void verifyResponseValues() {
	}	
	
	private void initDialogProgress() {
		// Modal dialog owned by a new hidden frame; DO_NOTHING_ON_CLOSE keeps the user from
		// closing it before the timer does.
		dialogProgress = new JDialog(new JFrame(), "Operation in progress. Please wait...", true);
		dialogProgress.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialogProgress.setSize(new Dimension(295, 55));
		dialogProgress.setMaximumSize(new Dimension(295, 55));
		progressBar = new JProgressBar(PROGRESS_MIN, PROGRESS_MAX);
		dialogProgress.add(BorderLayout.CENTER, progressBar);
		progressBar.setIndeterminate(false);
		dialogProgress.setVisible(false);
	}
	
	private void showDialogProgress() {
		if(dialogProgress != null) {
			// An indeterminate bar shows activity without progress values, since no progress is
			// reported while waiting.
			progressBar.setIndeterminate(true);
			dialogProgress.setLocationRelativeTo(this);
			dialogProgress.setVisible(true);
		}
	}
	
	private void hideDialogProgress() {
		if(dialogProgress != null) {
			progressBar.setIndeterminate(false);
			// The bar is left at its maximum and the dialog is disposed as well as hidden, which
			// frees its native window resources.
			progressBar.setValue(PROGRESS_MAX);
			dialogProgress.setVisible(false);
			dialogProgress.dispose();
		}
	}
}
