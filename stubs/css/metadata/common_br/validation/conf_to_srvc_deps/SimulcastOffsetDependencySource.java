// Host framework replacement: a screen that informs a SimulcastOffsetDependencyClient.
package css.metadata.common_br.validation.conf_to_srvc_deps;

public interface SimulcastOffsetDependencySource
{
	void setSimulcastXmitOffsetDependencyObj(SimulcastOffsetDependencyClient client);
}
