/*
 * Declares an empty interface with no methods or constants to implement.
 */
package com.allenix.status;

public interface AdMarker {
}
