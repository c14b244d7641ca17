// Host framework replacement: the window side of the new-GUI rule engine (DepTrigger / DepResult call it).
package pnm.newgui.common;

public interface NewGuiDependencyMgr
{
}
