package net.tormelia.gar;

/** An immutable class to represent a complete error report. This marries
 * exceptions with GAR-relevant information.
 */
public class ErrorReport {

	private Exception e;
	private String info;
	
	/**
	 * Both references are stored as given, and nothing changes them afterwards.
	 */
	public ErrorReport(Exception e, String info) {
		this.e = e;
		this.info = info;
	}
	
	/** Gets the exception thrown */
	public Exception getError() {
		return e;
	}
	
	/** Gets the info included */
	public String getInfo() {
		return info;
	}
	
}
