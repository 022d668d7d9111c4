package com.solvino.coordinator.systemMgr;

/**
	 * @shortdesc A User is a SystemOperator known by first name, last name
	 * and user id.
	 */
public class User extends SystemOperator
{
	public String firstName;
	public String lastName;
	public String userId;

public String getFirstName()
{
	return firstName;
}

public String getLastName()
{
	return lastName;
}

public String getUserId()
{
	return userId;
}

public void setFirstName(String newFirstName)
{
	firstName = newFirstName;
}

public void setLastName(String newLastName)
{
	lastName = newLastName;
}

public void setUserId(String newUserId)
{
	userId = newUserId;
}
}
