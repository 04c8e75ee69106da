/*
 * Boxes an int into an Integer through Java autoboxing.
 */
package encoding;

public class Boxes
{
    public static Integer box(int i) {return i;}
}
