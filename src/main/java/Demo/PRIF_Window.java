package Demo;

/**
 * Status and progress of the running project: the steps write the current message and the
 * progress counts here, and read nothing back.
 */
public class PRIF_Window {
	public static String sys_info = "";
	public static int project_index = 0;
	public static int numerator = 0;
	public static int denominator = 0;
	public static int ncRNA_ipload = 0;
}
