/*
 * Declares nodes that can link to another node and produce a copy.
 */
package encoding;

public interface Node
{
    void link(Node target);

    Node copy();
}
