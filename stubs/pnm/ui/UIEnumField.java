// Host framework replacement: a combo box control of an enum field.
package pnm.ui;

public class UIEnumField extends UIConfigField
{
}
