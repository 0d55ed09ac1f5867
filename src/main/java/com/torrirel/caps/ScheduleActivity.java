package com.torrirel.caps;

import com.torrirel.caps.constant.Constant;

/**
 * A course's batch schedules: TestActivity's list, read from the schedule address.
 */
public class ScheduleActivity extends TestActivity {

	@Override
	String url(String name) {
		return Constant.BASE_URL_SCHEDULE + "/" + name;
	}

	@Override
	String title() {
		return " Batch Schedule";
	}
}
