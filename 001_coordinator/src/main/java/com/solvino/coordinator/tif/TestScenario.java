/*
 * Pairs a test place with an activity; instantiating the scenario in a controller is done entirely
 * by the place, so place must be set first.
 */
package com.solvino.coordinator.tif;

public class TestScenario extends TestActivity
{
	public TestPlace place;
	public TestActivity activity;

	

	
public TestScenario () { }

public TestActivity getActivity ()
{
  return (activity);
}
public TestPlace getPlace ()
{
  return (place);
}
public void instantiateIn (TestController controller)
{
			place.instantiateIn (controller);
}
public void setActivity (TestActivity newActivity)
{
  activity = newActivity;
}
public void setPlace (TestPlace newPlace)
{
  place = newPlace;
}
}
