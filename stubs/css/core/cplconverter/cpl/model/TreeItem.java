// Host framework replacement: an item of the codeplug converter's tree (marker interface).
package css.core.cplconverter.cpl.model;

public interface TreeItem {
}
