/*
 * Declares the class main_jar in package Demo with no members.
 */
package Demo;

public class main_jar {
}
