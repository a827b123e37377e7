package com.obnonor.client.bridges;

/** A bridge whose component holds form values, added to every event of the session. */
public interface FormComponent {
	/** Flat name/value pairs. */
	String[] getFormValues();
}
