/*
 * Runs LaneConfigFeature on an in-memory StateTracker with three keys of each lane kind and a lane
 * count of 2, next to a tracker client that copies every parameter it is told into seen. Each test
 * sets lane values or sends a request through the tracker, then checks what that client saw: a
 * group value built from lane values, a lane value set from a group request, or nothing at all.
 */
package com.gv.card.service.features.laneconfig;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.StateTracker;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;

/**
 * The feature as the card service runs it: on a state tracker, a card of 3 lanes
 * of which 2 are supported.
 */
public class LaneConfigFeatureTest {

	private final StateTracker tracker = new StateTracker();

	/** What a client of the tracker is told */
	private final Map<String, Object> seen = new HashMap<>();

	@Before
	public void startFeature() {
		// The feature is set up before the client registers. The tracker's addInterests tells a
		// new observer at once of any value it already holds, and none is held here, so seen
		// starts empty.
		new LaneConfigFeature(tracker, 2, keys("LANE_IP_ADDRESS_"), keys("LANE_NETMASK_"), keys("LANE_GATEWAY_"),
				keys("LANE_ADDRESS_GROUP_"), () -> "STREAM_BANDWIDTH_MODE", () -> "REDUNDANCY_MODE").init();
		tracker.apply(new StateObserver() {
			@Override
			public void updated(StateChangeEvent event) {
				seen.putAll(event.getState().getAllParameters());
			}

			@Override
			public void requested(StateChangeEvent event) {
			}
		}).addInterests(new LinkedHashSet<>(asList(new UnitOfWork("LANE_ADDRESS_GROUP_1"),
				new UnitOfWork("LANE_IP_ADDRESS_1"), new UnitOfWork("LANE_IP_ADDRESS_3"))));
	}

	private static Key[] keys(String prefix) {
		// Each Key is a lambda whose name() is the prefix plus 1 to 3, for example LANE_NETMASK_1,
		// LANE_NETMASK_2 and LANE_NETMASK_3.
		return IntStream.rangeClosed(1, 3).mapToObj(n -> (Key) () -> prefix + n).toArray(Key[]::new);
	}

	@Test
	public void laneAddressesComeBackAsTheirGroup() {
		Map<String, Object> lane = new HashMap<>();
		lane.put("LANE_IP_ADDRESS_1", asList(10, 0, 0, 1));
		lane.put("LANE_NETMASK_1", asList(255, 255, 255, 0));
		lane.put("LANE_GATEWAY_1", asList(10, 0, 0, 254));
		// set stores the three lane values and tells each observer of a unit that holds one of
		// them. The test expects the feature to answer with the group key, whose value is the
		// whole lane map.
		tracker.set(new RuntimeMessage(lane));
		assertEquals(lane, seen.get("LANE_ADDRESS_GROUP_1"));
	}

	@Test
	public void requestedGroupIsSetAsItsValues() {
		// The tracker hands this request to the owner of the unit holding LANE_ADDRESS_GROUP_1,
		// and lane 1's IP is expected to be set from the map.
		tracker.request("LANE_ADDRESS_GROUP_1", Collections.singletonMap("LANE_IP_ADDRESS_1", asList(10, 0, 0, 9)));
		assertEquals(asList(10, 0, 0, 9), seen.get("LANE_IP_ADDRESS_1"));
	}

	@Test
	public void requestAboveCapacityOrEmptySetsNothing() {
		// Neither request may lead to a set: lane 3 is above the count of 2, and the empty map
		// carries no value.
		tracker.request("LANE_ADDRESS_GROUP_3", Collections.singletonMap("LANE_IP_ADDRESS_3", asList(10, 0, 0, 3)));
		tracker.request("LANE_ADDRESS_GROUP_1", Collections.emptyMap());
		assertTrue(seen.isEmpty());
	}

}
