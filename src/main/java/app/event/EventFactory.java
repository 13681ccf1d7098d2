/*
 * Declares one method that builds a w_2 from an Encoding and a v_2.
 */
package app.event;

import c3.v_2;
import c3.w_2;

public interface EventFactory {
    w_2 create(Encoding encoding, v_2 category);
}
