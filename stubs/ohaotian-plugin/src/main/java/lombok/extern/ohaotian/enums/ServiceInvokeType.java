/*
 * Stand-in for the maker's framework enum of the same name (not served by any registry).
 */
package lombok.extern.ohaotian.enums;

public enum ServiceInvokeType {
    SpringCloud
}
