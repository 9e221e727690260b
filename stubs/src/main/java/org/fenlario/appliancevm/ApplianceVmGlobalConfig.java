// Stand-in for the host platform: appliance VM settings.
package org.fenlario.appliancevm;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class ApplianceVmGlobalConfig {
    public static final String CATEGORY = "applianceVm";

    public static GlobalConfig ABNORMAL_FILE_MAX_SIZE = new GlobalConfig(CATEGORY, "abnormalFile.maxSize");
}
