/*
 * Bridges lane address settings between the state tracker and the card. At init it claims
 * ownership of every lane address group unit and subscribes to each group with its IP, netmask and
 * gateway parameters, plus the redundancy and bandwidth mode units when both of those keys are
 * given. State updates for a group are forwarded through the state handler as a message keyed by
 * that group, while updates for the two mode units are stored as boolean flags. Requests for a
 * group pass through only when the lane index is within the supported capacity and carry a
 * non-empty parameter map.
 */
package com.gv.card.service.features.laneconfig;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyUtils;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.apache.log4j.Logger;

public class LaneConfigFeature extends AbstractFeature {

	/** Logger */
	private final static Logger log = Logger.getLogger(LaneConfigFeature.class);

	/**
	 * Parallel arrays indexed by lane: entry idx of each array describes the same lane, so the
	 * netmask, gateway and group arrays must be at least as long as the IP array.
	 */
	private final Key[] laneIPAddressKey;
	private final Key[] laneNetmaskKey;
	private final Key[] laneGatewayKey;
	private final Key[] laneAddressGroupKey;
	private final Key streamBandwidthModeKey;
	private final Key redundancyModeKey;
	/**
	 * Highest lane index that requested() forwards; 48 when the short constructor is used.
	 */
	private final int supportedLaneCapacity;
	private boolean isRedundancyActive;
	private boolean is6HDBandwidth;

	private static int DEFAULT_TOTAL_LANES_COUNT = 48;

	public LaneConfigFeature(Function<StateObserver, StateHandler> stateHandler, int supportedLaneCapacity,
			Key[] laneIPAddressKey, Key[] laneNetmaskKey, Key[] laneGatewayKey, Key[] laneAddressGroupKey,
			Key streamBandwidthModeKey, Key redundancyModeKey) {
		super(stateHandler);
		this.supportedLaneCapacity = supportedLaneCapacity;
		this.laneIPAddressKey = laneIPAddressKey;
		this.laneNetmaskKey = laneNetmaskKey;
		this.laneGatewayKey = laneGatewayKey;
		this.laneAddressGroupKey = laneAddressGroupKey;
		this.streamBandwidthModeKey = streamBandwidthModeKey;
		this.redundancyModeKey = redundancyModeKey;
	}

	public LaneConfigFeature(Function<StateObserver, StateHandler> stateHandler, Key[] laneIPAddressKey,
			Key[] laneNetmaskKey, Key[] laneGatewayKey, Key[] laneAddressGroupKey) {
		// Without mode keys, the redundancy and bandwidth units are neither subscribed to nor
		// handled in updated().
		this(stateHandler, DEFAULT_TOTAL_LANES_COUNT, laneIPAddressKey, laneNetmaskKey, laneGatewayKey,
				laneAddressGroupKey, null, null);
	}

	@Override
	public String getInfo() {
		return "LaneConfigFeature";
	}

	@Override
	public void init() {
		requestOwnerships();
		requestInterests();
	}

	private void requestOwnerships() {
		Set<UnitOfWork> groups = new LinkedHashSet<>();
		for (int idx = 0; idx < laneAddressGroupKey.length; idx++) {
			groups.add(new UnitOfWork(laneAddressGroupKey[idx].name()));
		}
		getStateHandler().requestOwnership(groups, StateHandler.PushStrategyType.FORCE_SET);
	}

	private void requestInterests() {
		Set<UnitOfWork> interests = new HashSet<>();
		for (int idx = 0; idx < laneIPAddressKey.length; idx++) {
			String groupAddressID = laneAddressGroupKey[idx].name();
			UnitOfWork laneAddressUnit = new UnitOfWork(groupAddressID,
					Arrays.asList(laneIPAddressKey[idx].name(), laneNetmaskKey[idx].name(), laneGatewayKey[idx].name()));
			interests.add(laneAddressUnit);
		}
		// Both mode keys must be present; if only one is given, neither unit is subscribed.
		if (redundancyModeKey != null && streamBandwidthModeKey != null) {
			interests.add(new UnitOfWork(redundancyModeKey.name()));
			interests.add(new UnitOfWork(streamBandwidthModeKey.name()));
		}
		getStateHandler().addInterests(interests);
	}

	@Override
	public void updated(StateChangeEvent event) {
		if (log.isDebugEnabled()) {
			log.debug("[updated] " + event.toString());
		}
		final String unitOfWorkID = event.getId();
		if (isLaneAddressGroupKey(unitOfWorkID)) {
			dispatchLaneAddressValues(event);
		}
		// Mirrors the subscription rule in requestInterests, so mode events are ignored unless
		// both keys were supplied.
		if (redundancyModeKey != null && streamBandwidthModeKey != null) {
			if (redundancyModeKey.name().equals(unitOfWorkID)) {
				updateRedundancyMode(event);
			} else if (streamBandwidthModeKey.name().equals(unitOfWorkID)) {
				updateStreamBandwidthMode(event);
			}
		}
	}

	private void updateStreamBandwidthMode(StateChangeEvent event) {
		if (streamBandwidthModeKey != null) {
			is6HDBandwidth = event.getState().getBooleanParameter(event.getId());
		}
	}

	private void updateRedundancyMode(StateChangeEvent event) {
		if (redundancyModeKey != null) {
			isRedundancyActive = event.getState().getBooleanParameter(event.getId());
		}
	}

	@Override
	public void requested(StateChangeEvent event) {
		final String eventID = event.getId();
		if (isLaneAddressGroupKey(eventID)) {
			// The index is parsed from the unit id; with a capacity of 48, index 48 is forwarded
			// and 49 is dropped without a log entry.
			int index = KeyUtils.getIndexNumber(eventID);
			if (isLaneAddressRequestAllowed(index)) {
				Map<String, Object> data = event.getState().getParameterAs(eventID);
				if (data == null) {
					log.warn("[requested] - Null data object for " + eventID);
					return;
				}
				if (data.isEmpty()) {
					log.warn("[requested] - Empty data object for " + eventID);
					return;
				}
				// The request map is wrapped as-is into a RuntimeMessage and pushed through the
				// state handler.
				getStateHandler().set(new RuntimeMessage(data));
			}
		}
	}

	/**
	 * Validate if the request of this lane address is allowed based on the
	 * supported lane capacity
	 * 
	 * @param laneIndex the request lane index
	 * @return true if the request is allowed
	 */
	private boolean isLaneAddressRequestAllowed(int laneIndex) {
		return laneIndex <= this.supportedLaneCapacity;
	}

	private void dispatchLaneAddressValues(StateChangeEvent event) {
		final String workId = event.getId();
		int index = KeyUtils.getIndexNumber(workId);
		// A result of -1 means no index could be read from the id, so nothing is dispatched for
		// this event.
		if (index == -1) {
			log.warn("[dispatchLaneAddressValues] - Received unexpected event id: " + workId);
			return;
		}
		// All parameters of the changed state are nested under the group id as a single parameter
		// of the outgoing message.
		final Map<String, ?> parametersMap = event.getState().getAllParameters();

		final RuntimeMessage outMessage = new RuntimeMessage();
		outMessage.addParameter(workId, parametersMap);

		getStateHandler().set(outMessage);
	}

	private boolean isLaneAddressGroupKey(String keyName) {
		return Arrays.stream(laneAddressGroupKey).anyMatch(key -> key.name().equals(keyName));
	}

}
