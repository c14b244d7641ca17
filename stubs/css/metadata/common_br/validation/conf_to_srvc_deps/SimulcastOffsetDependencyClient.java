// Host framework replacement: told by a channel screen whether the simulcast offset fields apply.
package css.metadata.common_br.validation.conf_to_srvc_deps;

public interface SimulcastOffsetDependencyClient
{
	void setDigitalOffsetEnabledState(boolean enabled);

	void setAnalogOffsetEnabledState(boolean enabled);
}
