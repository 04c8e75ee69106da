/*
 * Unit tests for the DI container without an Android runtime. They cover single and factory
 * bindings, scopes built from modules, parent binding by scope id, parameter holders, keys made of
 * a qualifier and a class, and lazy injection through a ScopeComponent. Most tests build their own
 * modules or scopes. Those that touch the global scope rely on tearDown clearing its module list,
 * so bindings do not carry over between tests.
 */
package com.zendevia.di

import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.isScopeValid
import com.zendevia.di.functions.module
import com.zendevia.di.functions.parametersOf
import com.zendevia.di.functions.scope
import com.zendevia.di.functions.startDi
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.di.scope.lazyInject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DiCoreTest {

    /**
     * Minimal ScopeComponent over a given scope, used to call bindDi, unbindDi and lazyInject.
     */
    private class Component(override val scope: DiScope) : ScopeComponent

    private class Service(val name: String)

    @After
    fun tearDown() {
        GlobalDiScope.modules.clear()
    }

    @Test
    fun singleIsBuiltOnceAndFactoryOnEveryLookup() {
        var built = 0
        val m = module {
            // built counts provider runs. The single's provider runs once however many lookups
            // there are, while the "fresh" factory gives a new instance on each lookup.
            singleProvide<Service> { built++; Service("single") }
            factoryProvide<Service>("fresh") { Service("factory") }
        }
        assertSame(m.provide<Service>(), m.provide<Service>())
        assertEquals(1, built)
        assertNotSame(m.provide<Service>("fresh"), m.provide<Service>("fresh"))
    }

    @Test
    fun childScopeResolvesThroughBoundParentThenGlobal() {
        // Registered globally through startDi, so the child can find "global" without binding it
        // itself.
        startDi { module { singleProvide("global") { "from global" } } }
        val parent = Component(scope { module { singleProvide<Service> { Service("parent") } } })
        parent.bindDi()
        val child = Component(scope { module { singleProvide("child") { "from child" } } })

        // Before binding, only the child's own modules and the global scope are visible.
        assertNull(child.scope.provideOrNull<Service>())
        // Linking by id makes the parent's Service visible to the child, alongside its own and the
        // global strings. The parent still cannot see the child's "child" binding, so lookup only
        // goes upward.
        child.bindDi(parent.scope.scopeId)

        assertEquals("parent", child.scope.provide<Service>().name)
        assertEquals("from child", child.scope.provide<String>("child"))
        assertEquals("from global", child.scope.provide<String>("global"))
        assertTrue(child.scope.find<Service>())
        assertFalse(parent.scope.find<String>("child"))
    }

    @Test
    fun bindingToUnknownParentLeavesNoParentAndUnbindInvalidatesId() {
        val component = Component(scope())
        // An unknown parent id is ignored rather than thrown. The scope's id stays valid until
        // unbindDi invalidates it.
        component.bindDi("no-such-scope")
        assertNull(component.scope.parentScope)
        assertTrue(component.scope.scopeId.isScopeValid())

        component.unbindDi()
        assertFalse(component.scope.scopeId.isScopeValid())
    }

    @Test(expected = IllegalStateException::class)
    fun provideThrowsWhenNothingIsBound() {
        // An empty scope and a qualifier nothing binds: provide is expected to throw
        // IllegalStateException, where provideOrNull returned null.
        scope().provide<Service>("missing")
    }

    @Test
    fun providerReadsParametersByTypeAndQualifier() {
        val m = module {
            // Parameters are matched by class and qualifier. From 3, "n" qualified "prefix" and an
            // unqualified "ignored", the qualified String lookup takes "n" and the Int lookup
            // takes 3, giving "n3". An empty holder falls back to the empty prefix and 0, giving
            // "0".
            factoryProvide<Service> { params ->
                val prefix = params.getOrNull(String::class.java, "prefix") ?: ""
                // DiParameter(3) holds a boxed Integer, so the lookup uses the wrapper class.
                val count = params.getOrNull(Int::class.javaObjectType) ?: 0
                Service(prefix + count)
            }
        }
        val params = parametersOf(DiParameter(3), DiParameter("n", "prefix"), DiParameter("ignored"))
        assertEquals("n3", m.provide<Service>(paramsHolder = params).name)
        assertEquals("0", m.provide<Service>(paramsHolder = ParametersHolder()).name)
    }

    @Test
    fun modulesAreAskedInOrderAndModuleLooksUpItsScope() {
        val s = scope {
            module { singleProvide("dep") { "first" } }
            module {
                singleProvide("dep") { "second" }
                // provide inside this provider resolves against its own module first and gets
                // "second". The scope answers "dep" from the first module that binds it, so it
                // gets "first".
                singleProvide<Service> { Service(provide("dep")) }
            }
        }
        // The module's own binding wins for its own lookups; the scope asks modules in order.
        assertEquals("second", s.provide<Service>().name)
        assertEquals("first", s.provide<String>("dep"))
    }

    @Test
    fun primitiveAndWrapperClassesNameTheSameBinding() {
        // Registered under the primitive boolean class and looked up with a java.lang.Boolean key;
        // the test expects both to name the same binding.
        val m = module { singleProvide(Boolean::class.java, "flag") { true } }
        assertEquals(true, m.provide(createKey("flag", Boolean::class.javaObjectType)))
    }

    @Test
    fun lazyInjectResolvesOnFirstAccessOnly() {
        var built = 0
        val component = Component(scope())
        // Created before any Service binding exists. The module is added only afterwards, which
        // shows the lookup waits until value is first read and is then cached.
        val service: Lazy<Service> = component.lazyInject()
        component.scope.module { factoryProvide<Service> { built++; Service("late") } }

        assertFalse(service.isInitialized())
        assertEquals("late", service.value.name)
        assertSame(service.value, service.value)
        assertEquals(1, built)
    }
}
