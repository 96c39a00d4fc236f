#!/usr/bin/env python3
"""Prints the README's list of what stands outside the build, from pom.xml's excludes (one list, two places)."""
import re
areas = [
    (r"io/vole/sportz/(data|domain|di|common)/", "data, domain and DI: wait for SportzApp, MainViewModel and SharedViewModel"),
    (r"io/vole/sportz/(ui|extension)/", "theme names, extension call forms and resources"),
    (r"io/vole/sportz/presentation/(components/tabs/LeagueFixtureTab|leaguedetail/LeagueDetail(Content|Screen))\.kt", "league detail screen and its fixtures tab: LeagueFixtureTab calls the live-score MatchLineItem and KnockoutTab's DateHeader (the live-score issue) and MainActivity._dataState"),
    (r"io/vole/sportz/presentation/(teamdetail/TeamDetail(Body|Screen)|teamdetail/components/(TeamMatchLineItem|TeamNextMatchView|LastMatchesView|TeamFixtureView)|playerdetail/PlayerDetail(Body|Screen)|playerdetail/components/PlayerNextMatchView|components/MatchScoreView|components/tabs/(Team(Season|Fixture)|PlayerOverview)Tab)\.kt", "team and player detail screens and the views they reach: compile once MainActivity has _dataState (the NavHost issue adds it)"),
    (r"io/vole/sportz/presentation/(playerdetail/components/(GeneralTab|PlayerProfileTopBar)|leaguedetail/components/LeagueDetailTopBar)\.kt", "player and league pieces nothing calls, whose calls name other components' parameters in other forms"),
    (r"io/vole/sportz/presentation/teamdetail/components/(LeagueTableView|NextMatchView|PlayedMatchesView|SquadTableView|TeamInfo)\.kt", "team pieces nothing calls (TeamInfo is called only by NextMatchView); their calls name other components' parameters in other forms"),
    (r"io/vole/sportz/presentation/components/SportzSlider\.kt", "shared piece nothing calls: SportzSlider needs its own SliderDefaults, SliderColorsDefaults and SliderSizeDefaults (thumb, track, sizes), which nothing holds"),
    (r"io/vole/sportz/presentation/components/", "shared components and tabs waiting on the Main, Shared, TeamDetail, PlayerDetail, LeagueDetail and MatchDetails view models, MainActivity's _dataState, and the team, player and live-score components they call"),
    (r"io/vole/sportz/presentation/(components|dialog|util|model)/", "shared UI gaps (missing composables, call forms)"),
    (r"io/vole/sportz/presentation/matchdetail/components/MatchDetailsScoreBar\.kt", "match-detail piece nothing calls: MatchDetailsScoreBar, an older header beside MatchDetailScoreScrollableBar, indexes the summary's nullable team list and declares a third TeamInfo"),
    (r"io/vole/sportz/presentation/livescore/FetchVoiceNotes\.kt", "live-score piece nothing calls: fetchVoiceNotes reads the view model's private use case; LiveScoreViewModel.getVoiceNotes holds the same call"),
    (r"io/vole/sportz/presentation/(livescore|matchdetail)/", "live-score and match-detail gaps"),
    (r"io/vole/sportz/presentation/(teamdetail|playerdetail|leaguedetail|favoriteedit|initialfavoriteselection)/", "team, player, league and favourite gaps"),
    (r"io/vole/sportz/presentation/(feed|headline|headlinedetail|news|newsdetail)/", "feed, headline and news gaps"),
    (r"io/vole/sportz/presentation/", "video, moments, profile, notifications and start gaps"),
    (r"", "app start: Hilt component, MainActivity, view models and what they use"),
]
pom = open("pom.xml").read()
block = re.search(r"<!-- OUT BEGIN -->(.*?)<!-- OUT END -->", pom, re.S).group(1)
groups = {}
for p in re.findall(r"<exclude>([^<]+)</exclude>", block):
    for rx, why in areas:
        if re.match(rx, p):
            groups.setdefault(why, []).append(p)
            break
for rx, why in areas:
    if why in groups:
        print(f"- {why} (does not compile yet, or needs a class that does not):")
        print("  " + ", ".join(f"`{p}`" for p in groups[why]))
