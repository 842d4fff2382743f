/*
 * Creates the shared MappingTable once, during class initialization, after passing it to a
 * ModuleLambda's invoke.
 */
package app.config2;

import app.modules.ModuleLambda;
import app.sourcemap.MappingTable;

public abstract class SharedConfig
{

	public static final MappingTable instance;

	static
	{
		ModuleLambda init = new ModuleLambda(6);
		MappingTable store = new MappingTable();
		init.invoke(store);
		instance = store;
	}

}
