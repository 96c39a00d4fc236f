package io.vole.sportz.di

import dagger.Binds
import dagger.Module
import io.vole.sportz.common.ListMapper
import io.vole.sportz.common.Mapper
import io.vole.sportz.data.mapper.AdShortzMapperImpl
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.adserver.AdItem
import io.vole.sportz.domain.model.vod.VodMoment

/**
 * Hilt module that binds mapper interfaces to their implementations.
 */
@Module
abstract class MapperModule {

    /**
     * Binds [ListMapper] for [AdItem] → [VodMoment] to [AdShortzMapperImpl].
     */
    @Binds
    abstract fun bindAdShortzMapper(
        adShortzMapperImpl: AdShortzMapperImpl
    ): ListMapper<AdItem, VodMoment>

    /**
     * Binds [Mapper] for [MatchSummary] → [MatchSummary] to [MatchSummaryMapperImpl].
     */
    @Binds
    abstract fun bindMatchSummaryMapper(
        matchSummaryMapperImpl: MatchSummaryMapperImpl
    ): Mapper<MatchSummary, MatchSummary>

}
