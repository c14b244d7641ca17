// Host framework replacement: a check box control ("1" checked, "2" unchecked).
package pnm.ui;

public class UICheckField extends UIConfigField
{
}
