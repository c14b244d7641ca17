// Host framework replacement: a new-GUI window the host shows.
package pnm.newgui.common;

public interface NewGuiWindow
{
}
